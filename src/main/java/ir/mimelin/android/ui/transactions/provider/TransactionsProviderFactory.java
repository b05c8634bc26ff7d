package ir.mimelin.android.ui.transactions.provider;

/**
 * The provider of the transactions list that its module hands to the screen.
 */
public class TransactionsProviderFactory<T> implements TransactionsProvider<T> {
}
