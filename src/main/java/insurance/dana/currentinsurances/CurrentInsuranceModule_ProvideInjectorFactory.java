/*
 * Supplies the current insurance screen's presenter to dependency injection under the
 * CurrentInsuranceInjectorProvider type. get takes a CurrentInsuranceProvider instance from its
 * provider and passes it to provideInjector. provideInjector calls the module's method, rejects
 * null with a NullPointerException from Preconditions.checkNotNull, and returns the same object
 * cast to the declared type.
 */
package insurance.dana.currentinsurances;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class CurrentInsuranceModule_ProvideInjectorFactory implements Factory<CurrentInsuranceInjectorProvider<CurrentInsuranceView>> {
    private final CurrentInsuranceModule module;

    private final Provider<CurrentInsuranceProvider<CurrentInsuranceView>> currentInsuranceProvider;

    public CurrentInsuranceModule_ProvideInjectorFactory(CurrentInsuranceModule module, Provider<CurrentInsuranceProvider<CurrentInsuranceView>> currentInsuranceProvider) {
        this.module = module;
        this.currentInsuranceProvider = currentInsuranceProvider;
    }

    @Override
    public CurrentInsuranceInjectorProvider<CurrentInsuranceView> get() {
        // Each call asks the provider again, so the activity receives a shared instance only if
        // that provider is scoped.
        return provideInjector(this.module, currentInsuranceProvider.get());
    }

    /**
     * The module's return value is not used; the given instance is checked and returned.
     */
    public static CurrentInsuranceInjectorProvider<CurrentInsuranceView> provideInjector(CurrentInsuranceModule module, CurrentInsuranceProvider<CurrentInsuranceView> provider) {
        module.provideInjector(provider);
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return (CurrentInsuranceInjectorProvider) provider;
    }
}
