/*
 * Declares the injector Dagger uses to fill the injected members of each
 * MobileNetAndChargeActivity instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;

/**
 * This component connects {@link MobileNetAndChargeActivity} to Dagger.
 */
public interface MobileNetAndChargeActivityComponent extends AndroidInjector<MobileNetAndChargeActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<MobileNetAndChargeActivity> {
    }
}
