package ir.talrolor.android.ui.profile.sections.wallet.self.injection;

/**
 * Builds the injector of the wallet tabs for {@code T}; its module binds it as that injector.
 */
public interface TabsFragmentInjectorBuilder<T> {
}
