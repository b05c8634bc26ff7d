package ir.talrolor.android.ui.profile.sections.wallet.core.view;

import androidx.fragment.app.Fragment;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;

/**
 * A fragment that shows the wallet card; ProfileSubcomponent sets its wallet injector.
 */
public abstract class ProfileInjectionTarget extends Fragment {
    public FragmentInjector<WalletFragment> fragmentInjector;
}
