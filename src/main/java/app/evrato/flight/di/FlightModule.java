/*
 * Holds three injector builders, one per flight screen type argument, each written only by its
 * setter; a later set replaces the earlier builder, and until set a field is null.
 */
package app.evrato.flight.di;

import app.evrato.flight.di.cities.CitiesInjectorBuilder;
import app.evrato.flight.di.passengers.PassengersFragment;
import app.evrato.flight.di.passengers.PassengersInjectorBuilder;
import app.evrato.flight.di.result.ActivityInjectorBuilder;
import app.evrato.flight.di.result.FlightResultActivity;

/** The flight screens' module: keeps the builders its factories hand it. */
public class FlightModule {
    ActivityInjectorBuilder<FlightResultActivity> activityBuilder;
    CitiesInjectorBuilder<Object> citiesBuilder;
    /**
     * The history setter writes this passengers builder; the names differ but it is the same
     * field.
     */
    PassengersInjectorBuilder<PassengersFragment> historyBuilder;

    public void setActivityBuilder(ActivityInjectorBuilder<FlightResultActivity> builder) {
        activityBuilder = builder;
    }

    public void setCitiesBuilder(CitiesInjectorBuilder<Object> builder) {
        citiesBuilder = builder;
    }

    public void setHistoryBuilder(PassengersInjectorBuilder<PassengersFragment> builder) {
        historyBuilder = builder;
    }
}
