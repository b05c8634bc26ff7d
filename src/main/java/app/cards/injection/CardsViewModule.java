package app.cards.injection;

import ir.mimelin.android.ui.evrato.charities.main.CharitiesView;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class CardsViewModule {
    public CharitiesPresenter<CharitiesView> providePresenter(CharitiesPresenter<CharitiesView> presenter) {
        return presenter;
    }
}
