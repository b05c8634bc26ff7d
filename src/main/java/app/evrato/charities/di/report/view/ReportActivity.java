package app.evrato.charities.di.report.view;

import androidx.fragment.app.Fragment;
import app.evrato.charities.di.report.inject.FragmentInjector;
import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.base.view.ContentPageActivity;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The charities' report screen (ReportComponent): hosts ReportFragment and injects it through the
 * fragment injector RecurrentFragmentInjector sets. The first commit holds nothing else of it.
 */
public class ReportActivity extends ContentPageActivity implements HasSupportFragmentInjector {
    public FragmentInjector<ReportFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof ReportFragment) fragmentInjector.inject((ReportFragment) fragment);
        };
    }

    @Override
    protected Fragment page() {
        return new ReportFragment();
    }
}
