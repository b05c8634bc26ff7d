package ir.talrolor.android.ui.profile.sections.wallet.self.injection;

/**
 * The injector of the wallet tabs for the subcomponent {@code T}, set on its screen.
 */
public interface TabsFragmentInjector<T> {
}
