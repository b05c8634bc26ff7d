/*
 * Declares an injector for AddCreditFieldTarget, plus the factory type that creates one from a
 * target instance.
 */
package app.di.profile.credit.add.module;

import dagger.android.AndroidInjector;

import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFieldTarget;

public interface AddCreditSubcomponent extends AndroidInjector<AddCreditFieldTarget> {

    interface AddCreditSubcomponentBuilder extends AndroidInjector.Factory<AddCreditFieldTarget> {
    }
}
