/*
 * Sets the activity's provider field to the given MVP presenter, replacing any earlier value; the
 * argument is stored without any check and nothing is returned.
 */
package app.insurance.vehicle.myinsurances.di;

import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity;

public final class MyInsurancesInjector {

    public static void injectProvider(MyInsurancesActivity instance,
                                       MyInsurancesMvpPresenter<MyInsurancesMvpView>
                                               descendingProvider) {
        instance.provider = descendingProvider;
    }

}
