/*
 * Stores the given Object-typed injector directly in the fragmentInjector field of a
 * SearchActivity, with no null check.
 */
package app.evrato.charities.di.search.view;

import app.evrato.charities.di.search.inject.FragmentInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchActivityInjector {
  public static void injectSearchActivity(SearchActivity searchActivity,
      FragmentInjector<Object> fragmentInjector) {
    searchActivity.fragmentInjector = fragmentInjector;
  }
}
