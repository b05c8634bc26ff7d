/*
 * Supplies a TransactionsProvider typed on TransactionsPresenter. get() takes a
 * TransactionsComponent and a TransactionsProviderFactory from its providers and calls
 * provideTransactions. That method injects the factory through the component and returns the
 * factory object itself.
 */
package app.di.transactions.module;

import app.di.transactions.injector.TransactionsPresenter;
import ir.mimelin.android.ui.transactions.provider.TransactionsProvider;
import ir.mimelin.android.ui.transactions.provider.TransactionsProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransactionsModule implements Factory<TransactionsProvider<TransactionsPresenter>> {
    private final Provider<TransactionsComponent> builderProvider;
    private final Provider<TransactionsProviderFactory<TransactionsPresenter>> cmdProvider;

    public TransactionsModule(Provider<TransactionsComponent> builderProvider, Provider<TransactionsProviderFactory<TransactionsPresenter>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public TransactionsProvider<TransactionsPresenter> get() {
        // Both providers are consulted afresh on each call, so any sharing of the returned object
        // is decided by them.
        return provideTransactions(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static TransactionsProvider<TransactionsPresenter> provideTransactions(
            TransactionsComponent builder,
            TransactionsProviderFactory<TransactionsPresenter> cmd) {
        builder.inject(cmd);
        // A null cmd leads to NullPointerException with this message; otherwise the factory that
        // was just injected is returned.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
