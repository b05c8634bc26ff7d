/*
 * Declares the injector Dagger uses to fill the injected members of each MyInsurancesActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity;

/**
 * This component connects {@link MyInsurancesActivity} to Dagger.
 */
public interface MyInsurancesActivityComponent extends AndroidInjector<MyInsurancesActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<MyInsurancesActivity> {
    }
}
