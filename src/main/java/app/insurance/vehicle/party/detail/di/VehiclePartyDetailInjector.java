/*
 * Writes the given HistoryMvpPresenter into the detail fragment's presenter field, replacing any
 * earlier value; the argument is stored without checks.
 */
package app.insurance.vehicle.party.detail.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehiclePartyDetailFragment;

public final class VehiclePartyDetailInjector {

    public static void injectPresenter(VehiclePartyDetailFragment instance,
                                       HistoryMvpPresenter<HistoryMvpView> provideista) {
        instance.presenter = provideista;
    }

}
