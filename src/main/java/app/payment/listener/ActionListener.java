package app.payment.listener;

/** Told the outcome of deleting a saved source card. */
public interface ActionListener {
    void onCardRemoved(int res, int position);
}
