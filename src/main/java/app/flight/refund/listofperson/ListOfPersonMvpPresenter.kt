/*
 * Asks what penalty a refund would cost, shown on the passenger list.
 */
package app.flight.refund.listofperson

import app.ui.base.presenter.BasePresenter2

interface ListOfPersonMvpPresenter<V : ListOfPersonMvpView> : BasePresenter2<V> {
    fun loadPenalty(identifier: String, tripType: String, reason: String)
}
