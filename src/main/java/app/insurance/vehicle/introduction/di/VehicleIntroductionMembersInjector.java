/*
 * Dagger AndroidInjector type for the introduction fragment with a nested factory type; both only
 * narrow the generic type.
 */
package app.insurance.vehicle.introduction.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment;

public interface VehicleIntroductionMembersInjector extends AndroidInjector<VehicleIntroductionFragment> {

    interface Factory extends AndroidInjector.Factory<VehicleIntroductionFragment> {

    }
}
