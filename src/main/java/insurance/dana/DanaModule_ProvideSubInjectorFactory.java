/*
 * Binds the introduction presenter implementation to the IntroductionPresenter interface for
 * dependency injection. get fetches an IntroductionPresenterImpl from the provider and passes it
 * to provideSubInjector. provideSubInjector calls the module's method, throws a
 * NullPointerException via Preconditions.checkNotNull when given null, and returns the same object
 * cast to the interface type.
 */
package insurance.dana;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.insurance.dana.introduction.IntroductionPresenter;
import insurance.dana.introduction.IntroductionPresenterImpl;
import app.insurance.dana.introduction.IntroductionView;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DanaModule_ProvideSubInjectorFactory implements Factory<IntroductionPresenter<IntroductionView>> {
    private final DanaModule module;

    private final Provider<IntroductionPresenterImpl<IntroductionView>> subInjectorProvider;

    public DanaModule_ProvideSubInjectorFactory(DanaModule module, Provider<IntroductionPresenterImpl<IntroductionView>> subInjectorProvider) {
        this.module = module;
        this.subInjectorProvider = subInjectorProvider;
    }

    @Override
    public IntroductionPresenter<IntroductionView> get() {
        // Queries the provider afresh each time, so whether callers share one introduction
        // presenter depends on how that provider is scoped.
        return provideSubInjector(this.module, subInjectorProvider.get());
    }

    /**
     * The module's return value is not used; the given presenter is checked and returned.
     */
    public static IntroductionPresenter<IntroductionView> provideSubInjector(DanaModule module, IntroductionPresenterImpl<IntroductionView> subInjector) {
        module.provideSubInjector(subInjector);
        Preconditions.checkNotNull(subInjector, "Cannot return null from a non-@Nullable @Provides method");
        return (IntroductionPresenter) subInjector;
    }
}
