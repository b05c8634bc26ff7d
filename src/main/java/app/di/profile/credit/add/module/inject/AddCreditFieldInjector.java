/*
 * Gives an AddCreditFieldTarget its AddCreditFragmentInjector by assigning the field directly. The
 * field must be visible from this package.
 */
package app.di.profile.credit.add.module.inject;

import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFieldTarget;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFragment;

public final class AddCreditFieldInjector {
    public static void injectAddCreditField(AddCreditFieldTarget target,
                                            AddCreditFragmentInjector<AddCreditFragment> factory) {
        // Replaces any earlier value and does not reject null.
        target.addCreditFragmentInjector = factory;
    }
}
