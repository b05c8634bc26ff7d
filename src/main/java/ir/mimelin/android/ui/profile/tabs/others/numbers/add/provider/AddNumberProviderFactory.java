package ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider;

/**
 * The provider of the add-number screen that its module hands to the screen.
 */
public class AddNumberProviderFactory<T> implements AddNumberProvider<T> {
}
