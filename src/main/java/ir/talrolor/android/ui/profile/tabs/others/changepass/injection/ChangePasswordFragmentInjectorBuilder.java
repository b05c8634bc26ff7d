package ir.talrolor.android.ui.profile.tabs.others.changepass.injection;

/**
 * Builds the injector of the change-password screen for {@code T}; its module binds it as that injector.
 */
public interface ChangePasswordFragmentInjectorBuilder<T> {
}
