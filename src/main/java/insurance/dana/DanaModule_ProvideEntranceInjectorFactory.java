/*
 * Supplies the Dana entrance presenter to dependency injection as its presenter interface. get
 * obtains the concrete presenter from the provider and passes it to provideEntranceInjector.
 * provideEntranceInjector calls the module's method, throws a NullPointerException through
 * Preconditions.checkNotNull on a null presenter, and returns the same object cast to the
 * interface.
 */
package insurance.dana;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import insurance.dana.entrance.DanaEntranceMvpPresenter;
import insurance.dana.entrance.DanaEntranceMvpView;
import insurance.dana.entrance.DanaEntrancePresenter;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DanaModule_ProvideEntranceInjectorFactory implements Factory<DanaEntranceMvpPresenter<DanaEntranceMvpView>> {
    private final DanaModule module;

    private final Provider<DanaEntrancePresenter<DanaEntranceMvpView>> presenterProvider;

    public DanaModule_ProvideEntranceInjectorFactory(DanaModule module, Provider<DanaEntrancePresenter<DanaEntranceMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The module's return value is not used; the given presenter is checked and returned.
     */
    public static DanaEntranceMvpPresenter<DanaEntranceMvpView> provideEntranceInjector(DanaModule module, DanaEntrancePresenter<DanaEntranceMvpView> presenter) {
        module.provideEntranceInjector(presenter);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (DanaEntranceMvpPresenter) presenter;
    }

    @Override
    public DanaEntranceMvpPresenter<DanaEntranceMvpView> get() {
        // The provider is consulted on each call, so sharing of the entrance presenter depends on
        // that provider's scope.
        return provideEntranceInjector(this.module, presenterProvider.get());
    }
}
