/*
 * Dagger factory for a CharitiesMvpPresenter<CharitiesView> built from a CardsViewModule. get()
 * obtains a CharitiesPresenter from the provider, lets the module's providePresenter see it, and
 * returns that presenter after a null check.
 */
package app.cards.injection;

import ir.mimelin.android.ui.evrato.charities.main.CharitiesView;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesMvpPresenter;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardsModule implements Factory<CharitiesMvpPresenter<CharitiesView>> {
    private final CardsViewModule module;

    private final javax.inject.Provider<CharitiesPresenter<CharitiesView>> presenterProvider;

    public CardsModule(CardsViewModule module, javax.inject.Provider<CharitiesPresenter<CharitiesView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Each invocation fetches from presenterProvider anew; any reuse of instances comes from that
     * provider's scope.
     */
    @Override
    public CharitiesMvpPresenter<CharitiesView> get() {
        return provideCharities(module, presenterProvider.get());
    }

    public static CharitiesMvpPresenter<CharitiesView>
    provideCharities(CardsViewModule instance, CharitiesPresenter<CharitiesView> view) {
        // Only the call's side effect on the module matters here; the method's result is the
        // argument itself.
        instance.providePresenter(view);
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
