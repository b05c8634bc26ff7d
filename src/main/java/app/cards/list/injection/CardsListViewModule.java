package app.cards.list.injection;

import app.ui.base.fragment.MvpView;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class CardsListViewModule {
    public CardsListPresenter<MvpView> providePresenter(CardsListPresenter<MvpView> presenter) {
        return presenter;
    }
}
