/*
 * Supplies a FragmentInjector for ReportFragment. get() forwards the stored module and builder to
 * the static provideReportFragment. That method registers the builder through setBuilder, then
 * returns the same builder object.
 */
package app.evrato.charities.di.report;

import app.evrato.charities.di.report.inject.FragmentInjector;
import app.evrato.charities.di.report.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.report.view.ReportFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportFragmentFactory implements Factory<FragmentInjector<ReportFragment>> {
  @Override
  public FragmentInjector<ReportFragment> get() {
    return provideReportFragment(reportFragmentModule, builder);
  }

  public static FragmentInjector<ReportFragment> provideReportFragment(
      ReportFragmentModule reportFragmentModule,
      FragmentInjectorBuilder<ReportFragment> builder) {
    // This step runs before the null check, so every get() call sets the builder on the module
    // again. A null builder is handed to the module before checkNotNull throws a
    // NullPointerException with the message below.
    reportFragmentModule.setBuilder(builder);
    return Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE VARIABLES
  private final ReportFragmentModule reportFragmentModule;
  private final FragmentInjectorBuilder<ReportFragment> builder;

  private ReportFragmentFactory(ReportFragmentModule reportFragmentModule,
      FragmentInjectorBuilder<ReportFragment> builder) {
    this.reportFragmentModule = reportFragmentModule;
    this.builder = builder;

  }
}
