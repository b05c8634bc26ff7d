package app.moneytransfer.di;

import app.moneytransfer.presenter.MoneyTransferPresenter;
import app.moneytransfer.view.MoneyTransferMvpView;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class MoneyTransferModule {
    public MoneyTransferPresenter<MoneyTransferMvpView> provide(MoneyTransferPresenter<MoneyTransferMvpView> presenter) {
        return presenter;
    }
}
