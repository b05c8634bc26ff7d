/*
 * Declares the injector Dagger uses to fill the injected members of each CurrentInsuranceActivity
 * instance it is given.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;

/**
 * This component connects {@link CurrentInsuranceActivity} to Dagger.
 */
public interface CurrentInsuranceActivityComponent extends AndroidInjector<CurrentInsuranceActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<CurrentInsuranceActivity> {
    }
}
