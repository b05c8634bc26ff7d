package app.evrato.charities.di.report.view;

/**
 * Fragment type of the report injector; the first commit holds nothing of it.
 */
public class ReportFragment {
}
