package app.payment.listener;

/** Told the gateway's answer to a dynamic-password request. */
public interface ResultCallback {
    void onResult(String result, int state);
}
