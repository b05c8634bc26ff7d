package app.bill.inquiry.utility.injection;

/**
 * Utility class to perform member-injection of {@link BillUtilityHost} instances.
 */
public final class BillUtilityHelper {

    /**
     * Populates {@linkplain BillUtilityHost#presenter "presenter"} with the presenter provided.
     */
    public static void injectBillInquiry(BillUtilityHost instance,
                                         BillInquiryView<BillInquiryMvpView> qProvider) {
        // Any earlier presenter is overwritten, and a null argument is stored without a check.
        instance.presenter = qProvider;
    }
}
