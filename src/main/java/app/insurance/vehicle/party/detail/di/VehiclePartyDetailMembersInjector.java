/*
 * Dagger AndroidInjector type for the detail fragment, plus a nested factory type; neither adds
 * methods beyond fixing the type.
 */
package app.insurance.vehicle.party.detail.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehiclePartyDetailFragment;

public interface VehiclePartyDetailMembersInjector extends AndroidInjector<VehiclePartyDetailFragment> {

    interface Factory extends AndroidInjector.Factory<VehiclePartyDetailFragment> {

    }
}
