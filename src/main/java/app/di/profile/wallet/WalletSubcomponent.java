/*
 * Declares an injector for WalletFieldTarget, plus the factory type that creates one from a target
 * instance.
 */
package app.di.profile.wallet;

import dagger.android.AndroidInjector;

import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFieldTarget;

public interface WalletSubcomponent extends AndroidInjector<WalletFieldTarget> {

    interface WalletSubcomponentBuilder extends AndroidInjector.Factory<WalletFieldTarget> {
    }
}
