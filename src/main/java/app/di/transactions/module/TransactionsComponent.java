package app.di.transactions.module;

import ir.mimelin.android.ui.transactions.provider.TransactionsProviderFactory;
import app.di.transactions.injector.TransactionsPresenter;

/**
 * Injects the provider of the transactions list before its module provides it.
 */
public interface TransactionsComponent {
    void inject(TransactionsProviderFactory<TransactionsPresenter> factory);
}
