/*
 * Declares the injector Dagger uses to fill the injected members of each AddRecurrentActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;

/**
 * This component connects {@link AddRecurrentActivity} to Dagger.
 */
public interface AddRecurrentActivityComponent extends AndroidInjector<AddRecurrentActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AddRecurrentActivity> {
    }
}
