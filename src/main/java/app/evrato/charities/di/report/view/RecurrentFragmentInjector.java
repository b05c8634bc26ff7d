/*
 * Despite its name, this class writes the given ReportFragment injector into the fragmentInjector
 * field of a ReportActivity, with no null check.
 */
package app.evrato.charities.di.report.view;

import app.evrato.charities.di.report.inject.FragmentInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecurrentFragmentInjector {
  public static void injectRecurrentActivity(ReportActivity reportActivity,
      FragmentInjector<ReportFragment> fragmentInjector) {
    reportActivity.fragmentInjector = fragmentInjector;
  }
}
