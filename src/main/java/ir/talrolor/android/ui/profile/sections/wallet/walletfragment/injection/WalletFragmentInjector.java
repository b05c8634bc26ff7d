package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection;

/**
 * The injector of the wallet fragment for the subcomponent {@code T}, set on its screen.
 */
public interface WalletFragmentInjector<T> {
}
