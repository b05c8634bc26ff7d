/*
 * Declares the injector Dagger uses to fill the injected members of each FingerPrintActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.fingerprint.view.FingerPrintActivity;

/**
 * This component connects {@link FingerPrintActivity} to Dagger.
 */
public interface FingerPrintActivityComponent extends AndroidInjector<FingerPrintActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<FingerPrintActivity> {
    }
}
