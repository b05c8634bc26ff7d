package app.payment.listener;

/** Told the outcome of a finished purchase (b) or its error (l). */
public interface StatusListener2 {
    void b(String token, String message, int status);

    void l(int errorCode, int requestType);
}
