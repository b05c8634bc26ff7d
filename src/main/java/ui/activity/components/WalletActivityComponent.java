package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity;

/**
 * This component connects {@link WalletActivity} to Dagger.
 */
public interface WalletActivityComponent extends AndroidInjector<WalletActivity> {

    /**
     * Dagger uses this factory to build the WalletActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<WalletActivity> {
    }
}
