/*
 * Places the fragment DispatchingAndroidInjector into BillPhoneActivity's fragmentInjector field,
 * keeping the reference as passed and doing no null check.
 */
package app.ui.vitrin.bill.inquiry.phone.di;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.bill.inquiry.phone.BillPhoneActivity;

public final class BillPhoneInjector {
  public static void injectFragmentInjector(BillPhoneActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
