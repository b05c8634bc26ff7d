/*
 * Stores the given FragmentInjector for CharityFragment directly in the fragmentInjector field of
 * a CharityActivity; neither argument is checked for null.
 */
package app.evrato.charities.di.charity.view;

import app.evrato.charities.di.charity.inject.FragmentInjector;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CharityActivityInjector {
  public static void injectCharityActivity(CharityActivity charityActivity,
      FragmentInjector<CharityFragment> fragmentInjector) {
    charityActivity.fragmentInjector = fragmentInjector;
  }
}
