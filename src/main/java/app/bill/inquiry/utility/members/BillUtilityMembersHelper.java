package app.bill.inquiry.utility.members;

/**
 * Utility class to perform member-injection of {@link BillQuery} instances.
 */
public final class BillUtilityMembersHelper {

    /**
     * Populates {@linkplain BillQuery#presenter "presenter"} with the presenter provided.
     */
    public static void injectBillQuery(BillQuery instance,
                            UtilityPresenter<UtilityView> qProvider) {
        // Plain field write: any earlier presenter is replaced, and a null argument is stored
        // without a check.
        instance.presenter = qProvider;
    }
}
