/*
 * Declares a member injector for SearchActivity, plus a nested factory type that creates such
 * injectors.
 */
package app.evrato.charities.di.search;

import app.evrato.charities.di.search.view.SearchActivity;
import dagger.android.AndroidInjector;

public interface SearchComponent extends AndroidInjector<SearchActivity> {

    interface Builder extends AndroidInjector.Factory<SearchActivity> {
    }
}
