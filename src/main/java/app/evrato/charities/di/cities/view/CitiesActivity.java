package app.evrato.charities.di.cities.view;

import app.evrato.charities.di.cities.inject.FragmentInjector;

/**
 * Target of CitiesComponent and CitiesActivityInjector; the first commit holds nothing of this screen but its injector.
 */
public class CitiesActivity {
    public FragmentInjector<CitiesFragment> fragmentInjector;
}
