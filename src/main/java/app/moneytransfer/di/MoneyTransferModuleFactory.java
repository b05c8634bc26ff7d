/*
 * Dagger factory that supplies the money transfer presenter as its MVP presenter interface. get()
 * fetches one presenter from the injected provider and hands it to proxyProvide, which passes it
 * to the module's provide method, checks it is non-null and returns that object.
 */
package app.moneytransfer.di;

import app.moneytransfer.presenter.MoneyTransferMvpPresenter;
import app.moneytransfer.presenter.MoneyTransferPresenter;
import app.moneytransfer.view.MoneyTransferMvpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoneyTransferModuleFactory implements Factory<MoneyTransferMvpPresenter<MoneyTransferMvpView>> {

    private final MoneyTransferModule module;
    private final Provider<MoneyTransferPresenter<MoneyTransferMvpView>> presenterProvider;

    /**
     * Package-private, so only code in this package can construct the factory.
     */
    MoneyTransferModuleFactory(MoneyTransferModule module, Provider<MoneyTransferPresenter<MoneyTransferMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Calls {@link MoneyTransferModule#provide(MoneyTransferPresenter)} and returns the presenter after a null check.
     */
    public static MoneyTransferMvpPresenter<MoneyTransferMvpView> proxyProvide(MoneyTransferModule instance, MoneyTransferPresenter<MoneyTransferMvpView> objectProvider) {
        instance.provide(objectProvider);
        // Throws NullPointerException with this message when the presenter is null, after provide
        // has already been called with it.
        Preconditions.checkNotNull(objectProvider, "Cannot return null from a non-@Nullable @Provides method");
        return objectProvider;
    }

    @Override
    public MoneyTransferMvpPresenter<MoneyTransferMvpView> get() {
        // A new provider lookup happens on each call; sharing of instances depends on how that
        // provider is scoped.
        return proxyProvide(module, presenterProvider.get());
    }
}
