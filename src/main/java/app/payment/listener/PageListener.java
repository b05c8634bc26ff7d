package app.payment.listener;

/** Told the outcome of deleting a saved destination. */
public interface PageListener {
    void onDestCardRemoved(int res, int position);
}
