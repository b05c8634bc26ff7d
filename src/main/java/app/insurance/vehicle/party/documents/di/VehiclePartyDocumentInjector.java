/*
 * Writes the given InsuranceFormMvpPresenter into the party documents fragment's presenter field,
 * replacing any earlier value without checks.
 */
package app.insurance.vehicle.party.documents.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehiclePartyDocumentFragment;

public final class VehiclePartyDocumentInjector {

    public static void injectPresenter(VehiclePartyDocumentFragment instance,InsuranceFormMvpPresenter<InsuranceFormMvpView> descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
