package app.moneytransfer.presenter

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

interface MoneyTransferMvpPresenter<V> : BasePresenter2<V> {

    /** The user's own saved cards, to transfer from. */
    fun getCards(): List<DebitCard>

    fun initiate(debitCard: DebitCard, destinationDebitCard: DebitCard, amount: String, description: String)
}
