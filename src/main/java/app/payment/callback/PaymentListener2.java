package app.payment.callback;

/** Told that a saved card was removed from the gateway. */
public interface PaymentListener2 {
    void onCardRemoved(int index);
}
