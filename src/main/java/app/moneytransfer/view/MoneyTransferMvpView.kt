package app.moneytransfer.view

import app.ui.base.fragment.MvpView

/**
 * The money transfer screen: once the server has opened a transfer, its finalize step follows.
 */
interface MoneyTransferMvpView : MvpView {

    fun openFinalize(identifier: String, destinationOwnerName: String?)
}
