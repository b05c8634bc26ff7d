/*
 * Declares the Dagger AndroidInjector for BillQuery, which is obtained through the nested factory
 * type.
 */
package app.bill.inquiry.utility.members;

import dagger.android.AndroidInjector;

/**
 * {@link AndroidInjector} for {@link BillQuery}.
 */
public interface BillUtilityMembersInjector extends AndroidInjector<BillQuery> {

    interface Builder extends AndroidInjector.Factory<BillQuery> { }
}
