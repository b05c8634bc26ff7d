package app.evrato.charities.di.cities;

import app.evrato.charities.di.cities.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.cities.view.CitiesFragment;

/**
 * Keeps the fragment injector builder its provider is given.
 */
public final class CitiesFragmentModule {
    public FragmentInjectorBuilder<CitiesFragment> builder;

    public void setBuilder(FragmentInjectorBuilder<CitiesFragment> builder) {
        this.builder = builder;
    }
}
