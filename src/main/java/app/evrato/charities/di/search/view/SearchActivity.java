package app.evrato.charities.di.search.view;

import app.evrato.charities.di.search.inject.FragmentInjector;

/**
 * Target of SearchComponent and SearchActivityInjector; the first commit holds nothing of this screen but its injector.
 */
public class SearchActivity {
    public FragmentInjector<Object> fragmentInjector;
}
