package app.payment.listener;

import app.data.model.PaymentResult;

/** Told when a client's payment config has loaded or failed. */
public interface PaymentListener {
    void onResponse(PaymentResult result, String message, int status);

    void onError(int errorCode);
}
