package ir.mimelin.android.ui.profile.tabs.user_ids.add.injector;

/**
 * The subcomponent of the add-user-id screen, the type argument of its injector.
 */
public interface AddUserIdFragmentSubcomponent {
}
