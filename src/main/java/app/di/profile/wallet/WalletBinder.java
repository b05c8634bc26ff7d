package app.di.profile.wallet;

import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjectorBuilder;

/**
 * Binds the injector builder of the wallet fragment as its injector.
 */
public class WalletBinder {
    @SuppressWarnings("unchecked")
    public <T> WalletFragmentInjector<T> bindInjector(WalletFragmentInjectorBuilder<T> builder) {
        return (WalletFragmentInjector<T>) builder;
    }
}
