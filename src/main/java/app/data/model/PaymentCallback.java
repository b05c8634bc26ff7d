package app.data.model;

/** Marker handed to a PaymentInfo by the payment dialog. */
public class PaymentCallback {
}
