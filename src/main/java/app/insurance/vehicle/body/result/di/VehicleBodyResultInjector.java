/*
 * Writes the given presenter into the result fragment's presenter field, replacing any earlier
 * value; nothing is checked or returned.
 */
package app.insurance.vehicle.body.result.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment;

public final class VehicleBodyResultInjector {

    public static void injectPresenter(VehicleBodyResultFragment instance,VehicleBodyResultMvpPresenter<VehicleBodyResultMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
