/*
 * Dagger AndroidInjector type for the party result fragment, plus a nested factory type; neither
 * adds methods beyond fixing the type.
 */
package app.insurance.vehicle.party.result.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehiclePartyResultFragment;

public interface VehiclePartyResultMembersInjector extends AndroidInjector<VehiclePartyResultFragment> {

    interface Factory extends AndroidInjector.Factory<VehiclePartyResultFragment> {

    }
}
