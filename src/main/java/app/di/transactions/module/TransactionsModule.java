package app.di.transactions.module;

import app.di.transactions.injector.TransactionsPresenter;
import ir.mimelin.android.ui.transactions.provider.TransactionsProvider;
import ir.mimelin.android.ui.transactions.provider.TransactionsProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Only a static method here; it builds nothing and returns the same instance it was given.
 */
public final class TransactionsModule implements c_2<TransactionsProvider<TransactionsPresenter>> {
    private final j.a.a<TransactionsComponent> builderProvider;
    private final j.a.a<TransactionsProviderFactory<TransactionsPresenter>> cmdProvider;

    public TransactionsModule(j.a.a<TransactionsComponent> builderProvider, j.a.a<TransactionsProviderFactory<TransactionsPresenter>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public TransactionsProvider<TransactionsPresenter> get() {
        return provideTransactions(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static TransactionsProvider<TransactionsPresenter> provideTransactions(
            TransactionsComponent builder,
            TransactionsProviderFactory<TransactionsPresenter> cmd) {
        // The builder receives the instance before it is returned, so setup comes first.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
