/*
 * Supplies the reason screen's presenter to dependency injection. get pulls an instance from the
 * builder provider and passes it to provideInjector. provideInjector calls the module's method,
 * rejects a null instance with a NullPointerException from Preconditions.checkNotNull, and returns
 * that same object cast to the presenter type. Each get call asks the provider again, so whether
 * instances are shared depends on how that provider is scoped.
 */
package flight.refund.reason;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ReasonFragmentModule_ProvideInjectorFactory implements Factory<ReasonMvpPresenter<Object>> {
    private final ReasonFragmentModule module;

    private final Provider<ReasonFragmentBuilderProvider<Object>> builderProvider;

    public ReasonFragmentModule_ProvideInjectorFactory(ReasonFragmentModule module, Provider<ReasonFragmentBuilderProvider<Object>> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public ReasonMvpPresenter<Object> get() {
        return provideInjector(this.module, builderProvider.get());
    }

    /**
     * The module's return value is not used; the given instance is checked and returned.
     */
    public static ReasonMvpPresenter<Object> provideInjector(ReasonFragmentModule instance, ReasonFragmentBuilderProvider<Object> builder) {
        instance.provideInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return (ReasonMvpPresenter) builder;
    }
}
