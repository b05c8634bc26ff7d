package app.flight.refund.payway

import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.data.model.api.flight.PersonId

interface PayWayMvpPresenter<V : PayWayMvpView> : BasePresenter2<V> {
    /** Registers the refund of the chosen passengers, paid back the way refundPaymentType names. */
    fun refund(identifier: String, tripType: String, reason: String, refundPaymentType: String, personId: PersonId)
}
