package ir.talrolor.android.ui.profile.tabs.others.edituser.injection;

/**
 * Builds the injector of the edit-user screen for {@code T}; its module binds it as that injector.
 */
public interface EditUserFragmentInjectorBuilder<T> {
}
