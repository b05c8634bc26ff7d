package ir.talrolor.android.ui.profile.sections.wallet.core.injection;

/**
 * The injector of the wallet card of the profile for the subcomponent {@code T}, set on its screen.
 */
public interface FragmentInjector<T> {
}
