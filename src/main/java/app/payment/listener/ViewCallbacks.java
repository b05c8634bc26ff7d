package app.payment.listener;

import app.data.model.PaymentResult2;

/** Told the outcome of the card-to-card transfer. */
public interface ViewCallbacks {
    void onPaymentResult(PaymentResult2 result, int res);
}
