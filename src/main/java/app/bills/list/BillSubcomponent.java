/*
 * AndroidInjector for BillListFragment; its Builder is the matching AndroidInjector.Factory.
 */
package app.bills.list;

import dagger.android.AndroidInjector;

public interface BillSubcomponent extends AndroidInjector<BillListFragment> {
  interface Builder extends AndroidInjector.Factory<BillListFragment> {}
}
