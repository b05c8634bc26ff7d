package app.bill.common.injection;

/**
 * Utility class to perform member-injection of {@link BillHolder} instances.
 */
public final class BillInjectorHelper {

    /**
     * Populates {@linkplain BillHolder#presenter "presenter"} with the presenter provided.
     */
    public static void injectBillHolder(BillHolder instance,
                                        DetailPresenter<Object> hProvider) {
        // The view type is Object, so the presenter accepts any view. Null is stored as is.
        instance.presenter = hProvider;
    }
}
