/*
 * Dagger factory that hands out the presenter under its MVP presenter interface. Each get() takes
 * one object from the presenter provider and passes it to proxyProvide, which calls the module's
 * provide method with it, null-checks it and returns it.
 */
package app.insurance.vehicle.myinsurances.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyInsurancesProvideFactory implements Factory<MyInsurancesMvpPresenter<MyInsurancesMvpView>> {

    private final MyInsurancesModule module;
    private final Provider<MyInsurancesPresenter<MyInsurancesMvpView>> presenterProvider;

    MyInsurancesProvideFactory(MyInsurancesModule module, Provider<MyInsurancesPresenter<MyInsurancesMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Calls {@link MyInsurancesModule#provide(MyInsurancesPresenter)} and returns the presenter after a null check.
     */
    public static MyInsurancesMvpPresenter<MyInsurancesMvpView> proxyProvide(MyInsurancesModule instance, MyInsurancesPresenter<MyInsurancesMvpView> objectProvider) {
        instance.provide(objectProvider);
        // Dagger's checkNotNull throws NullPointerException with this message on null; the module
        // call above has already run by then.
        Preconditions.checkNotNull(objectProvider, "Cannot return null from a non-@Nullable @Provides method");
        return objectProvider;
    }

    @Override
    public MyInsurancesMvpPresenter<MyInsurancesMvpView> get() {
        // The provider is asked on every call, so whether callers share one presenter depends on
        // that provider's scoping.
        return proxyProvide(module, presenterProvider.get());
    }
}
