package app.evrato.charities.di.report.view;

import app.evrato.charities.di.report.inject.FragmentInjector;

/**
 * Target of ReportComponent and RecurrentFragmentInjector; the first commit holds nothing of this screen but its injector.
 */
public class ReportActivity {
    public FragmentInjector<ReportFragment> fragmentInjector;
}
