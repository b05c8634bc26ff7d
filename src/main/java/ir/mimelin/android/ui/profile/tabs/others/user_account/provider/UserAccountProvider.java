package ir.mimelin.android.ui.profile.tabs.others.user_account.provider;

/**
 * Provides the presenter type {@code T} of the user-account screen to its screen.
 */
public interface UserAccountProvider<T> {
}
