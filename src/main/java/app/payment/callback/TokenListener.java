/*
 * Top-up callback with the same two-method shape as PaymentHandler and StatusListener; only the
 * method names differ.
 */
package app.payment.callback;

import java.util.ArrayList;

import app.data.model.PaymentResult;
import app.data.model.ResultItem;

/** Result of a mobile top-up payment. */
public interface TokenListener {
    void onTopUpResult(PaymentResult result, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode);

    void onTopUpError(int errorCode);
}
