/*
 * Sets the flight result fragment's presenter field to the given presenter, which is typed to that
 * screen's view interface.
 */
package flight.result;

import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment;

public final class FlightResultFragmentInjector {
    public static void injectPresenter(FlightResultFragment fragment, FlightResultMvpPresenter<FlightResultMvpView> presenter) {
        fragment.presenter = presenter;
    }
}
