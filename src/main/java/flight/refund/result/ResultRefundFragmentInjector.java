/*
 * Sets the refund result fragment's presenter field to the presenter passed in, overwriting any
 * earlier value in that field.
 */
package flight.refund.result;

import ir.mimelin.android.ui.evrato.flight.refund.result_of_refund.ResultRefundFragment;

public final class ResultRefundFragmentInjector {
    public static void injectPresenter(ResultRefundFragment fragment, ResultRefundMvpPresenter<Object> presenter) {
        fragment.presenter = presenter;
    }
}
