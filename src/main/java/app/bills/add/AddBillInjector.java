package app.bills.add;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity;

/**
 * Field writes with no null checks. The presenter goes into mPresenter, which must stay accessible
 * from this package.
 */
public final class AddBillInjector {
  public static void injectFragmentInjector(AddBillActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectAddBillInjector(AddBillActivity instance,
      BillPresenter<BillView> addBillInjector) {
    instance.mPresenter = addBillInjector;
  }
}
