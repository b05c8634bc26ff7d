/*
 * Assigns the given presenter to the party result fragment's presenter field, overwriting any
 * earlier value; a null argument is stored as is.
 */
package app.insurance.vehicle.party.result.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehiclePartyResultFragment;

public final class VehiclePartyResultInjector {

    public static void injectPresenter(VehiclePartyResultFragment instance,
                                       VehiclePartyResultMvpPresenter<VehiclePartyResultMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
