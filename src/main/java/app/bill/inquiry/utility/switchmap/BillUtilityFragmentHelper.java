package app.bill.inquiry.utility.switchmap;

import ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment.BillUtilityInquiryFragment;

/**
 * Utility class to perform member-injection of {@link BillUtilityInquiryFragment} instances.
 */
public final class BillUtilityFragmentHelper {

    /**
     * Populates {@linkplain BillUtilityInquiryFragment#presenter "presenter"} with the presenter
     * provided.
     */
    public static void injectBillUtility(BillUtilityInquiryFragment instance,
                                            UtilityFeePresenter<UtilityFeeView> uInjector) {
        // The fragment is in another package, so BillUtilityInquiryFragment#presenter must stay
        // public. Any earlier value is replaced, and null is stored unchecked.
        instance.presenter = uInjector;
    }
}
