/*
 * Assigns the given presenter to the history fragment's presenter field, overwriting any earlier
 * value; a null argument is stored unchanged and nothing is returned.
 */
package app.insurance.vehicle.party.history.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history.VehiclePartyHistoryFragment;

public final class VehiclePartyHistoryInjector {

    public static void injectPresenter(VehiclePartyHistoryFragment instance,
                                       VehiclePartyHistoryMvpPresenter<VehiclePartyHistoryMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
