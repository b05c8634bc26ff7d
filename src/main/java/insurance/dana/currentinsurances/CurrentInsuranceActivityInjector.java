/*
 * Sets the current insurance activity's presenter field to the given instance, which is typed to
 * that screen's view interface.
 */
package insurance.dana.currentinsurances;

import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;

public final class CurrentInsuranceActivityInjector {
    public static void injectPresenter(CurrentInsuranceActivity activity, CurrentInsuranceInjectorProvider<CurrentInsuranceView> presenter) {
        activity.presenter = presenter;
    }
}
