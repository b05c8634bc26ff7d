package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;

/**
 * This component connects {@link VehicleActivity} to Dagger.
 */
public interface VehicleActivityComponent extends AndroidInjector<VehicleActivity> {

    /**
     * Factory Dagger uses to create the VehicleActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<VehicleActivity> {
    }
}
