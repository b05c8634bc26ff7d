/*
 * Writes the given presenter into the preview fragment's presenter field, replacing any earlier
 * value; nothing is checked or returned.
 */
package app.insurance.vehicle.body.preview.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview.VehicleBodyPreviewFragment;

public final class VehicleBodyPreviewInjector {

    public static void injectPresenter(VehicleBodyPreviewFragment instance,VehicleBodyPreviewMvpPresenter<VehicleBodyPreviewMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
