package app.moneytransfer.finalize.di;

import app.moneytransfer.finalize.args.MoneyTransferFinalizeMvpView;
import app.moneytransfer.finalize.presenter.MoneyTransferFinalizePresenter;

/**
 * Module whose provider hands the presenter on; the Module factory beside it returns the same
 * instance.
 */
public final class MoneyTransferFinalizeModule {
    public MoneyTransferFinalizePresenter<MoneyTransferFinalizeMvpView> provide(MoneyTransferFinalizePresenter<MoneyTransferFinalizeMvpView> presenter) {
        return presenter;
    }
}
