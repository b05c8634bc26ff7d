/*
 * Purchase callback: either a token with message, status, rows, flag and error code, or just an
 * error code.
 */
package app.payment.callback;

import java.util.ArrayList;

import app.data.model.ResultItem;

/** Result of a purchase payment. */
public interface ResultListener2 {
    void onPurchaseResult(String token, String message, int status, ArrayList<ResultItem> items, boolean flag, int errorCode);

    void onPurchaseError(int errorCode);
}
