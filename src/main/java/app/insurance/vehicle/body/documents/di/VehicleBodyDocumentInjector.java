/*
 * Stores the given presenter directly in the documents fragment's presenter field, replacing any
 * earlier value; a null argument is stored as is.
 */
package app.insurance.vehicle.body.documents.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents.VehicleBodyDocumentFragment;

public final class VehicleBodyDocumentInjector {

    public static void injectPresenter(VehicleBodyDocumentFragment instance,VehicleBodyDocumentMvpPresenter<VehicleBodyDocumentMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
