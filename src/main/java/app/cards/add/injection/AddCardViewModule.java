package app.cards.add.injection;

import app.core.android.ui.vitrin.cards.add.members.AddCardPresenter;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardPresenterImpl;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class AddCardViewModule {
    public AddCardPresenterImpl<AddCardPresenter> providePresenter(AddCardPresenterImpl<AddCardPresenter> presenter) {
        return presenter;
    }
}
