package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view;

import androidx.fragment.app.Fragment;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;

/**
 * The add-credit fragment's base; AddCreditSubcomponent sets its injector.
 */
public abstract class AddCreditFieldTarget extends Fragment {
    public AddCreditFragmentInjector<AddCreditFragment> addCreditFragmentInjector;
}
