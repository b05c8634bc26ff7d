package ir.mimelin.android.ui.profile.tabs.others.others.provider;

/**
 * Provides the presenter type {@code T} of the others screen to its screen.
 */
public interface OthersProvider<T> {
}
