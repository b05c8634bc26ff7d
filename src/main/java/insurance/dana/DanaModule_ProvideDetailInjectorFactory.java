/*
 * Supplies the Dana detail presenter to dependency injection under its presenter interface type.
 * get fetches a concrete presenter from the provider and passes it to provideDetailInjector.
 * provideDetailInjector calls the module's method, fails with a NullPointerException from
 * Preconditions.checkNotNull when the presenter is null, and returns the same object cast to the
 * interface.
 */
package insurance.dana;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import insurance.dana.detail.DanaDetailMvpPresenter;
import insurance.dana.detail.DanaDetailMvpView;
import insurance.dana.detail.DanaDetailPresenter;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DanaModule_ProvideDetailInjectorFactory implements Factory<DanaDetailMvpPresenter<DanaDetailMvpView>> {
    private final DanaModule module;

    private final Provider<DanaDetailPresenter<DanaDetailMvpView>> presenterProvider;

    public DanaModule_ProvideDetailInjectorFactory(DanaModule module, Provider<DanaDetailPresenter<DanaDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The module's return value is not used; the given presenter is checked and returned.
     */
    public static DanaDetailMvpPresenter<DanaDetailMvpView> provideDetailInjector(DanaModule module, DanaDetailPresenter<DanaDetailMvpView> presenter) {
        module.provideDetailInjector(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (DanaDetailMvpPresenter) presenter;
    }

    @Override
    public DanaDetailMvpPresenter<DanaDetailMvpView> get() {
        // Looks up the provider on every call, so a fresh instance is returned unless the provider
        // itself is scoped.
        return provideDetailInjector(this.module, presenterProvider.get());
    }
}
