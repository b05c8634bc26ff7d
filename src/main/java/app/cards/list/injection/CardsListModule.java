/*
 * Dagger factory for CardsListMvpPresenter<MvpView>. It passes each presenter taken from the
 * provider through the view module's providePresenter and returns it unchanged, rejecting null.
 */
package app.cards.list.injection;

import app.ui.base.fragment.MvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardsListModule implements Factory<CardsListMvpPresenter<MvpView>> {
    private final CardsListViewModule module;

    private final javax.inject.Provider<CardsListPresenter<MvpView>> presenterProvider;

    public CardsListModule(CardsListViewModule module, javax.inject.Provider<CardsListPresenter<MvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CardsListMvpPresenter<MvpView> get() {
        return provideCardsList(module, presenterProvider.get());
    }

    /**
     * For example, given module m and presenter p, it calls m.providePresenter(p) and returns p.
     */
    public static CardsListMvpPresenter<MvpView> provideCardsList(CardsListViewModule instance, CardsListPresenter<MvpView> view) {
        instance.providePresenter(view);
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
