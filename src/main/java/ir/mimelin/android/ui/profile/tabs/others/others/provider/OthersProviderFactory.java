package ir.mimelin.android.ui.profile.tabs.others.others.provider;

/**
 * The provider of the others screen that its module hands to the screen.
 */
public class OthersProviderFactory<T> implements OthersProvider<T> {
}
