package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection;

/**
 * Builds the injector of the wallet fragment for {@code T}; its module binds it as that injector.
 */
public interface WalletFragmentInjectorBuilder<T> {
}
