/*
 * Supplies the refund result screen's presenter to dependency injection. get takes a presenter
 * from the provider and hands it to provideInjector. provideInjector calls the module's method,
 * throws a NullPointerException through Preconditions.checkNotNull if the presenter is null, and
 * returns that same object cast to the presenter interface type. A new provider lookup happens on
 * every get, so instance sharing follows the provider's scope.
 */
package flight.refund.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ResultRefundFragmentModule_ProvideInjectorFactory implements Factory<ResultRefundMvpPresenter<Object>> {
    private final ResultRefundFragmentModule module;

    private final Provider<ResultRefundPresenter<Object>> builderProvider;

    public ResultRefundFragmentModule_ProvideInjectorFactory(ResultRefundFragmentModule module, Provider<ResultRefundPresenter<Object>> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public ResultRefundMvpPresenter<Object> get() {
        return provideInjector(this.module, builderProvider.get());
    }

    /**
     * The module's return value is not used; the given instance is checked and returned.
     */
    public static ResultRefundMvpPresenter<Object> provideInjector(ResultRefundFragmentModule module, ResultRefundPresenter<Object> builder) {
        module.provideInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return (ResultRefundMvpPresenter) builder;
    }
}
