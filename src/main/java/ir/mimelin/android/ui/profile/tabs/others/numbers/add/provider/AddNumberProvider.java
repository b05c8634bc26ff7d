package ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider;

/**
 * Provides the presenter type {@code T} of the add-number screen to its screen.
 */
public interface AddNumberProvider<T> {
}
