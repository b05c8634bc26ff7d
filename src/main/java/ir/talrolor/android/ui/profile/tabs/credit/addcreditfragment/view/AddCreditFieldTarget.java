/*
 * Base fragment that holds the add-credit injector.
 */
package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view;

import app.ui.base.fragment.BaseFragment;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;

/**
 * The add-credit fragment's base; AddCreditSubcomponent sets its injector.
 */
public abstract class AddCreditFieldTarget extends BaseFragment {
    /**
     * Public so the subcomponent can assign it directly.
     */
    public AddCreditFragmentInjector<AddCreditFragment> addCreditFragmentInjector;
}
