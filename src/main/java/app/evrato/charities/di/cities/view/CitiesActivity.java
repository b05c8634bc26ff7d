package app.evrato.charities.di.cities.view;

import androidx.fragment.app.Fragment;
import app.evrato.charities.di.cities.inject.FragmentInjector;
import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.base.view.ContentPageActivity;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The charities' cities screen (CitiesComponent): hosts CitiesFragment and injects it through the
 * fragment injector CitiesActivityInjector sets. The first commit holds nothing else of it.
 */
public class CitiesActivity extends ContentPageActivity implements HasSupportFragmentInjector {
    public FragmentInjector<CitiesFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof CitiesFragment) fragmentInjector.inject((CitiesFragment) fragment);
        };
    }

    @Override
    protected Fragment page() {
        return new CitiesFragment();
    }
}
