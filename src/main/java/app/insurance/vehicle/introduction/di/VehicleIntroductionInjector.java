/*
 * Assigns the given presenter to the introduction fragment's presenter field, overwriting any
 * earlier value; a null argument is stored unchanged and nothing is returned.
 */
package app.insurance.vehicle.introduction.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment;

public final class VehicleIntroductionInjector {

    public static void injectPresenter(VehicleIntroductionFragment instance,
                                       VehicleIntroductionMvpPresenter<VehicleIntroductionMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
