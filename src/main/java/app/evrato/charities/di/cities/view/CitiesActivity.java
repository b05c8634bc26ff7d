package app.evrato.charities.di.cities.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.evrato.charities.di.cities.inject.FragmentInjector;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;

/**
 * The charities' cities screen (CitiesComponent): hosts CitiesFragment and injects it through the
 * fragment injector CitiesActivityInjector sets. The first commit holds nothing else of it.
 */
public class CitiesActivity extends AppCompatActivity implements f.a.j.b {
    public FragmentInjector<CitiesFragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof CitiesFragment) fragmentInjector.inject((CitiesFragment) fragment);
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CitiesFragment()).commitNow();
        }
    }
}
