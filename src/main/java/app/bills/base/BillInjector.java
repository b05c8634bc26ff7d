/*
 * Writes each injected value straight into a BillActivity field with no null check; the two
 * methods set different fields, so either order works.
 */
package app.bills.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.bill.BillActivity;

public final class BillInjector {
  public static void injectFragmentInjector(BillActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectObjectInjector(BillActivity instance,
      PresenterContract<Object> objectInjector) {
    instance.objectInjector = objectInjector;
  }
}
