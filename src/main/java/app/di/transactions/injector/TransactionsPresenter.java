package app.di.transactions.injector;

/**
 * The transactions list's presenter type.
 */
public class TransactionsPresenter {
}
