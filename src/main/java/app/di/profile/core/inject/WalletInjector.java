/*
 * Hands a FragmentInjector for WalletFragment to a ProfileInjectionTarget by writing it straight
 * into the target's fragmentInjector field.
 */
package app.di.profile.core.inject;

import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.core.view.ProfileInjectionTarget;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;

public final class WalletInjector {
    public static void injectWallet(ProfileInjectionTarget target, FragmentInjector<WalletFragment> walletFragmentFragmentInjector) {
        // No null check: each call overwrites the field, null included.
        target.fragmentInjector = walletFragmentFragmentInjector;
    }
}
