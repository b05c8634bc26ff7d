package app.payment.listener;

/** The host of the card-to-card dialog: leaves it with the receipt token, message and code (201 = user exit). */
public interface Navigator {
    void navigate(String receiptToken, String message, int code);
}
