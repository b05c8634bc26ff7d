/*
 * Stores the DispatchingAndroidInjector for fragments in the fragmentDispatchingAndroidInjector
 * field of a FlightActivity; the argument is not checked for null.
 */
package app.evrato.flight.di;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.flight.FlightActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightActivityInjector {
  public static void injectFragmentInjector(FlightActivity flightActivity,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    flightActivity.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
