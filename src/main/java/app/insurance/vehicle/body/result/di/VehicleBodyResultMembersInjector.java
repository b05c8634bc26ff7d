/*
 * Dagger AndroidInjector type for the result fragment, plus a nested factory type; neither adds
 * methods beyond fixing the type.
 */
package app.insurance.vehicle.body.result.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment;

public interface VehicleBodyResultMembersInjector extends AndroidInjector<VehicleBodyResultFragment> {

    interface Factory extends AndroidInjector.Factory<VehicleBodyResultFragment> {

    }
}
