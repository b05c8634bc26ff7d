package app.payment.listener;

/** Told the outcome of a finished payment session (receipt token, message, status) or its error. */
public interface SessionListener {
    void onSessionResponse(String token, String message, int status);

    void onSessionError(int errorCode);
}
