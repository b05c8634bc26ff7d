package app.evrato.charities.di.report.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.evrato.charities.di.report.inject.FragmentInjector;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

/**
 * The charities' report screen (ReportComponent): hosts ReportFragment and injects it through the
 * fragment injector RecurrentFragmentInjector sets. The first commit holds nothing else of it.
 */
public class ReportActivity extends AppCompatActivity implements f.a.j.b {
    public FragmentInjector<ReportFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof ReportFragment) fragmentInjector.inject((ReportFragment) fragment);
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ReportFragment()).commitNow();
        }
    }
}
