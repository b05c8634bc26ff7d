/*
 * Places the fragment DispatchingAndroidInjector into BillUtilityActivity's fragmentInjector field
 * as passed, with no null check or other logic.
 */
package app.ui.vitrin.bill.inquiry.utility.di;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity;

public final class BillUtilityInjector {
  public static void injectFragmentInjector(BillUtilityActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
