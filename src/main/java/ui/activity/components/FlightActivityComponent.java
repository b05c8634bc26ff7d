package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.flight.FlightActivity;

/**
 * This component connects {@link FlightActivity} to Dagger.
 */
public interface FlightActivityComponent extends AndroidInjector<FlightActivity> {

    /**
     * Factory Dagger uses to create the FlightActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<FlightActivity> {
    }
}
