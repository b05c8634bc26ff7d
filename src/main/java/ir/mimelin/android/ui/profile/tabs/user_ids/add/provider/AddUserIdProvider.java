package ir.mimelin.android.ui.profile.tabs.user_ids.add.provider;

/**
 * Provides the presenter type {@code T} of the add-user-id screen to its screen.
 */
public interface AddUserIdProvider<T> {
}
