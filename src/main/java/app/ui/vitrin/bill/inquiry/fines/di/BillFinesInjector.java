/*
 * Places the DispatchingAndroidInjector for fragments into BillFinesActivity's fragmentInjector
 * field, storing the reference as given with no null check.
 */
package app.ui.vitrin.bill.inquiry.fines.di;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity;

public final class BillFinesInjector {
  public static void injectFragmentInjector(BillFinesActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
