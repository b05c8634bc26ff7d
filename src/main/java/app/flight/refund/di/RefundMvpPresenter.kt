package app.flight.refund.di

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.transaction.Transaction

/** RefundActivity's presenter: the user's flight tickets for the first step. */
interface RefundMvpPresenter<V> : BasePresenter2<V> {
    fun loadTickets(onLoaded: (ArrayList<Transaction>) -> Unit)
}
