/*
 * Dagger AndroidInjector type for the party documents fragment, plus a nested factory type;
 * neither adds methods beyond fixing the type.
 */
package app.insurance.vehicle.party.documents.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehiclePartyDocumentFragment;

public interface VehiclePartyDocumentMembersInjector extends AndroidInjector<VehiclePartyDocumentFragment> {

    interface Factory extends AndroidInjector.Factory<VehiclePartyDocumentFragment> {

    }
}
