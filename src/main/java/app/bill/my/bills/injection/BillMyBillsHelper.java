package app.bill.my.bills.injection;

import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment;

/**
 * Utility class to perform member-injection of {@link ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment} instances.
 */
public final class BillMyBillsHelper {

    /**
     * Populates {@linkplain BillMyBillsFragment#presenter "presenter"} with the presenter provided.
     */
    public static void injectBillMyBills(BillMyBillsFragment instance,
                                         BillListView<BillListMvpView> qProvider) {
        // The presenter is typed to BillListMvpView. The field is written from another package, so
        // it must remain public. Null is stored unchecked.
        instance.presenter = qProvider;
    }
}
