package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view;

import androidx.fragment.app.Fragment;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjector;

/**
 * The wallet fragment's base; WalletSubcomponent sets its injector.
 */
public abstract class WalletFieldTarget extends Fragment {
    public WalletFragmentInjector<WalletFragment> walletFragmentInjector;
}
