/*
 * Finalize-step contract: confirm the args' opened transfer with the typed PIN2 and CVV2.
 */
package app.moneytransfer.finalize.presenter

import app.moneytransfer.finalize.args.MoneyTransferFinalizeFragmentArgs
import app.ui.base.presenter.BasePresenter2

interface MoneyTransferFinalizeMvpPresenter<V> : BasePresenter2<V> {

    fun finalize(args: MoneyTransferFinalizeFragmentArgs, pin2: String, cvv2: String)
}
