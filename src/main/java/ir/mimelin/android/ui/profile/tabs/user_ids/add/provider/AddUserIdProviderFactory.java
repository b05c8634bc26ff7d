package ir.mimelin.android.ui.profile.tabs.user_ids.add.provider;

/**
 * The provider of the add-user-id screen that its module hands to the screen.
 */
public class AddUserIdProviderFactory<T> implements AddUserIdProvider<T> {
}
