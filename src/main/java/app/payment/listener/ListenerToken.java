package app.payment.listener;

import app.data.model.PaymentResult;

/** Told when the purchase client's token request has loaded (n) or failed (k). */
public interface ListenerToken {
    void n(PaymentResult result, int status);

    void k(int errorCode, int requestType);
}
