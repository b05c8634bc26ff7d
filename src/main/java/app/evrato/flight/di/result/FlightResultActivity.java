package app.evrato.flight.di.result;

/** Type argument of FlightActivityFactory only; the flight results are FlightResultFragment. */
public final class FlightResultActivity {
    private FlightResultActivity() {
    }
}
