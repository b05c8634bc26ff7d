/*
 * Declares a member injector for ReportActivity, plus a nested factory type that creates such
 * injectors.
 */
package app.evrato.charities.di.report;

import app.evrato.charities.di.report.view.ReportActivity;
import dagger.android.AndroidInjector;

public interface ReportComponent extends AndroidInjector<ReportActivity> {

    interface Builder extends AndroidInjector.Factory<ReportActivity> {
    }
}
