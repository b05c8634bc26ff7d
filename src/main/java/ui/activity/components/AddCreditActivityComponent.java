/*
 * Declares the injector Dagger uses to fill the injected members of each AddCreditActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;

/**
 * This component connects {@link AddCreditActivity} to Dagger.
 */
public interface AddCreditActivityComponent extends AndroidInjector<AddCreditActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AddCreditActivity> {
    }
}
