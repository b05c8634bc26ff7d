package app.evrato.flight.di.passengers;

/** Type argument of FlightHistoryFactory only; the passengers screen is PassengersInformationFragment. */
public final class PassengersFragment {
    private PassengersFragment() {
    }
}
