/*
 * Dagger AndroidInjector type for the documents fragment, with a nested factory type; both only
 * fix the generic type and add no methods.
 */
package app.insurance.vehicle.body.documents.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents.VehicleBodyDocumentFragment;

public interface VehicleBodyDocumentMembersInjector extends AndroidInjector<VehicleBodyDocumentFragment> {

    interface Factory extends AndroidInjector.Factory<VehicleBodyDocumentFragment> {

    }
}
