package ir.talrolor.android.ui.profile.sections.wallet.core.injection;

/**
 * Builds the injector of the wallet card of the profile for {@code T}; its module binds it as that injector.
 */
public interface FragmentInjectorBuilder<T> {
}
