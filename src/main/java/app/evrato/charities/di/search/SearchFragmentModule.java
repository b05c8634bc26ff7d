package app.evrato.charities.di.search;

import app.evrato.charities.di.search.inject.FragmentInjectorBuilder;

/**
 * Keeps the fragment injector builder its provider is given.
 */
public final class SearchFragmentModule {
    public FragmentInjectorBuilder<Object> builder;

    public void setBuilder(FragmentInjectorBuilder<Object> builder) {
        this.builder = builder;
    }
}
