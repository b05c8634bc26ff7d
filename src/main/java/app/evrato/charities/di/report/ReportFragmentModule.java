package app.evrato.charities.di.report;

import app.evrato.charities.di.report.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.report.view.ReportFragment;

/**
 * Keeps the fragment injector builder its provider is given.
 */
public final class ReportFragmentModule {
    public FragmentInjectorBuilder<ReportFragment> builder;

    public void setBuilder(FragmentInjectorBuilder<ReportFragment> builder) {
        this.builder = builder;
    }
}
