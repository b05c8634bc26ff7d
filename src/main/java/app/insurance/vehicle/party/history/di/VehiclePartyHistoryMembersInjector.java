/*
 * Dagger AndroidInjector type for the history fragment, plus a nested factory type; neither adds
 * methods beyond fixing the type.
 */
package app.insurance.vehicle.party.history.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history.VehiclePartyHistoryFragment;

public interface VehiclePartyHistoryMembersInjector extends AndroidInjector<VehiclePartyHistoryFragment> {

    interface Factory extends AndroidInjector.Factory<VehiclePartyHistoryFragment> {

    }
}
