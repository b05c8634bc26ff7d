/*
 * Declares the injector for the flight result fragment, and the factory type dagger-android uses
 * to build it for a particular fragment instance.
 */
package flight.result;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment;

public interface FlightResultFragmentSubcomponent extends AndroidInjector<FlightResultFragment> {
    interface FlightResultFragmentSubcomponentBuilder extends AndroidInjector.Factory<FlightResultFragment> {
    }
}
