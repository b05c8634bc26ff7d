/*
 * Dagger AndroidInjector type for the preview fragment, plus a nested factory type; neither adds
 * methods beyond fixing the type.
 */
package app.insurance.vehicle.body.preview.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview.VehicleBodyPreviewFragment;

public interface VehicleBodyPreviewMembersInjector extends AndroidInjector<VehicleBodyPreviewFragment> {

    interface Factory extends AndroidInjector.Factory<VehicleBodyPreviewFragment> {

    }
}
