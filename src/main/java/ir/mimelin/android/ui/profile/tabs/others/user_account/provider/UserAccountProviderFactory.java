package ir.mimelin.android.ui.profile.tabs.others.user_account.provider;

/**
 * The provider of the user-account screen that its module hands to the screen.
 */
public class UserAccountProviderFactory<T> implements UserAccountProvider<T> {
}
