/*
 * Assigns the given presenter to the finalize fragment's presenter field, replacing any earlier
 * value; its view type is the MoneyTransferFinalizeMvpView from this same package.
 */
package app.moneytransfer.finalize.args;

import app.moneytransfer.finalize.presenter.MoneyTransferFinalizeMvpPresenter;
import ir.mimelin.android.ui.evrato.moneytransfer.moneyTransferFinalize.view.MoneyTransferFinalizeFragment;

public final class MoneyTransferFinalizeInjector {

    public static void injectPresenter(MoneyTransferFinalizeFragment instance,
                                       MoneyTransferFinalizeMvpPresenter<MoneyTransferFinalizeMvpView>
                                               descendingPresenter) {
        instance.presenter = descendingPresenter;
    }

}
