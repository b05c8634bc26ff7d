/*
 * Bill-payment callback: either a full result with message, status, rows, flag and error code, or
 * an error code alone.
 */
package app.payment.callback;

import java.util.ArrayList;

import app.data.model.PaymentResult;
import app.data.model.ResultItem;

/** Result of a bill payment. */
public interface PaymentHandler {
    void onBillResult(PaymentResult result, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode);

    void onBillError(int errorCode);
}
