/*
 * Stores the given AddRecurrentFragment injector directly in the fragmentInjector field of an
 * AddRecurrentActivity. Neither argument is checked for null.
 */
package app.evrato.charities.di.recurrent.view;

import app.evrato.charities.di.recurrent.inject.FragmentInjector;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddRecurrentActivityInjector {
  public static void injectFragmentInjector(AddRecurrentActivity addRecurrentActivity,
      FragmentInjector<AddRecurrentFragment> fragmentInjector) {
    addRecurrentActivity.fragmentInjector = fragmentInjector;
  }
}
