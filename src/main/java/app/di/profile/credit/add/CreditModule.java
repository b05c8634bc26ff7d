/*
 * Provides a CreditFragmentInjector<Object>. It takes a builder from the provider, registers it
 * through CreditFragmentBinder, null-checks it and returns that same object under the injector
 * type.
 */
package app.di.profile.credit.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreditModule implements Factory<CreditFragmentInjector<Object>> {
    private final CreditFragmentBinder binder;
    private final Provider<CreditFragmentInjectorBuilder<Object>> builderProvider;

    public CreditModule(CreditFragmentBinder binder, Provider<CreditFragmentInjectorBuilder<Object>> builderProvider) {
        this.binder = binder;
        this.builderProvider = builderProvider;
    }

    @Override
    public CreditFragmentInjector<Object> get() {
        // The provider is asked afresh on each call, so whether results are shared is decided by
        // the provider.
        return provideCreditInjector(binder, builderProvider.get());
    }

    public static CreditFragmentInjector<Object> provideCreditInjector(
            CreditFragmentBinder binder,
            CreditFragmentInjectorBuilder<Object> builder) {
        binder.bindInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // Fails with ClassCastException if the builder does not implement CreditFragmentInjector.
        return (CreditFragmentInjector<Object>)builder;
    }
}
