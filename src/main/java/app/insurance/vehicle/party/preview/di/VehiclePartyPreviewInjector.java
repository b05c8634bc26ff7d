/*
 * Assigns the given presenter to the party preview fragment's presenter field, overwriting any
 * earlier value; a null argument is stored unchanged and nothing is returned.
 */
package app.insurance.vehicle.party.preview.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePartyPreviewFragment;

public final class VehiclePartyPreviewInjector {

    public static void injectPresenter(VehiclePartyPreviewFragment instance,
                                       VehiclePartyPreviewMvpPresenter<VehiclePartyPreviewMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
