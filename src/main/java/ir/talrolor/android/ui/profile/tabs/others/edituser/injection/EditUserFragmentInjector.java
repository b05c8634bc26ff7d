package ir.talrolor.android.ui.profile.tabs.others.edituser.injection;

/**
 * The injector of the edit-user screen for the subcomponent {@code T}, set on its screen.
 */
public interface EditUserFragmentInjector<T> {
}
