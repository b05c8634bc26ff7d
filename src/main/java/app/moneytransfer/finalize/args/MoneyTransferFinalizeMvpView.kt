package app.moneytransfer.finalize.args

import app.ui.base.fragment.MvpView

/**
 * The finalize step of a transfer, shown the server's answer.
 */
interface MoneyTransferFinalizeMvpView : MvpView {

    fun showTransferDone(traceNumber: String?)
}
