/*
 * Declares the Dagger AndroidInjector that injects the members of a BillMyBillsFragment.
 */
package app.bill.my.bills.injection;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment;

/**
 * {@link AndroidInjector} for {@link ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment}.
 */
public interface BillMyBillsMembersInjector extends AndroidInjector<BillMyBillsFragment> {

    /**
     * Although it is named Builder, it extends AndroidInjector.Factory, so it exposes
     * create(instance) rather than builder-style setters.
     */
    interface Builder extends AndroidInjector.Factory<BillMyBillsFragment> { }
}
