/*
 * Gives a WalletFieldTarget its WalletFragmentInjector by assigning the walletFragmentInjector
 * field directly.
 */
package app.di.profile.wallet.inject;

import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFieldTarget;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;

public final class WalletFieldInjector {
    public static void injectWalletField(WalletFieldTarget target,
                                         WalletFragmentInjector<WalletFragment> factory) {
        // No null check; each call replaces whatever the field held before.
        target.walletFragmentInjector = factory;
    }
}
