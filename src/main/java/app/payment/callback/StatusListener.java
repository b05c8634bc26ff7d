/*
 * Balance-inquiry callback shaped like PaymentHandler: either a full result with message, status,
 * rows, flag and error code, or an error code alone.
 */
package app.payment.callback;

import java.util.ArrayList;

import app.data.model.PaymentResult;
import app.data.model.ResultItem;

/** Result of a balance inquiry. */
public interface StatusListener {
    void onBalanceResult(PaymentResult result, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode);

    void onBalanceError(int errorCode);
}
