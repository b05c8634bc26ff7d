package app.cards.add.card.injection;

import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardPresenter;
import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class AddCardCardViewModule {
    public AddCardCardPresenter<AddCardCardView> providePresenter(AddCardCardPresenter<AddCardCardView> presenter) {
        return presenter;
    }
}
