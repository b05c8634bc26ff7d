/*
 * Dagger AndroidInjector type for the party preview fragment, plus a nested factory type; neither
 * adds methods beyond fixing the type.
 */
package app.insurance.vehicle.party.preview.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePartyPreviewFragment;

public interface VehiclePartyPreviewMembersInjector extends AndroidInjector<VehiclePartyPreviewFragment> {

    interface Factory extends AndroidInjector.Factory<VehiclePartyPreviewFragment> {

    }
}
