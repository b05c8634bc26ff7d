package app.cards.sheba.injection;

import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterPresenter;
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterPresenterImpl;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class AddShebaViewModule {
    public BankCardFilterPresenterImpl<BankCardFilterPresenter> providePresenter(BankCardFilterPresenterImpl<BankCardFilterPresenter> presenter) {
        return presenter;
    }
}
