/*
 * Dagger factory that exposes the finalize presenter under its MVP presenter interface. get()
 * pulls a presenter from the provider and routes it through proxyProvide, which calls the module's
 * provide method with it, rejects null and returns that same object, so callers receive what the
 * provider produced.
 */
package app.moneytransfer.finalize.di;

import app.moneytransfer.finalize.args.MoneyTransferFinalizeMvpView;
import app.moneytransfer.finalize.presenter.MoneyTransferFinalizeMvpPresenter;
import app.moneytransfer.finalize.presenter.MoneyTransferFinalizePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoneyTransferFinalizeProvideFactory implements Factory<MoneyTransferFinalizeMvpPresenter<MoneyTransferFinalizeMvpView>> {

    private final MoneyTransferFinalizeModule module;
    private final Provider<MoneyTransferFinalizePresenter<MoneyTransferFinalizeMvpView>> presenterProvider;

    /**
     * Package-private, so only code in this package can create the factory; both fields are fixed
     * for its lifetime.
     */
    MoneyTransferFinalizeProvideFactory(MoneyTransferFinalizeModule module, Provider<MoneyTransferFinalizePresenter<MoneyTransferFinalizeMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Calls {@link MoneyTransferFinalizeModule#provide(MoneyTransferFinalizePresenter)} and returns the presenter after a null check.
     */
    public static MoneyTransferFinalizeMvpPresenter<MoneyTransferFinalizeMvpView> proxyProvide(MoneyTransferFinalizeModule instance, MoneyTransferFinalizePresenter<MoneyTransferFinalizeMvpView> objectProvider) {
        instance.provide(objectProvider);
        // On null this throws NullPointerException carrying the message, and the module's provide
        // call before it has already run.
        Preconditions.checkNotNull(objectProvider, "Cannot return null from a non-@Nullable @Provides method");
        return objectProvider;
    }

    @Override
    public MoneyTransferFinalizeMvpPresenter<MoneyTransferFinalizeMvpView> get() {
        // The provider is consulted on every call, so whether two calls return the same presenter
        // depends on that provider's scoping.
        return proxyProvide(module, presenterProvider.get());
    }
}
