/*
 * Sets a TransactionsFragment's provider field to the given TransactionsProvider, typed on
 * TransactionsPresenter, with no checks.
 */
package app.di.transactions.injector;

import ir.mimelin.android.ui.transactions.view.TransactionsFragment;

import ir.mimelin.android.ui.transactions.provider.TransactionsProvider;

public final class TransactionsInjectors {

    public static void injectProvider(TransactionsFragment fragment, TransactionsProvider<TransactionsPresenter> provider) {
        fragment.provider = provider;
    }

}
