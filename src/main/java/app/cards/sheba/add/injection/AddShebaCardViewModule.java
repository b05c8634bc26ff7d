package app.cards.sheba.add.injection;

import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardPresenter;
import app.core.android.ui.vitrin.cards.sheba.add.view.AddShebaCardView;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class AddShebaCardViewModule {
    public AddShebaCardPresenter<AddShebaCardView> providePresenter(AddShebaCardPresenter<AddShebaCardView> presenter) {
        return presenter;
    }
}
