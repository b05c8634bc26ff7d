package ir.mimelin.android.ui.transactions.provider;

/**
 * Provides the presenter type {@code T} of the transactions list to its screen.
 */
public interface TransactionsProvider<T> {
}
