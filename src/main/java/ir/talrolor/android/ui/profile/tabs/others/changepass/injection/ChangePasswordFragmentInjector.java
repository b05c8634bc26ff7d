package ir.talrolor.android.ui.profile.tabs.others.changepass.injection;

/**
 * The injector of the change-password screen for the subcomponent {@code T}, set on its screen.
 */
public interface ChangePasswordFragmentInjector<T> {
}
