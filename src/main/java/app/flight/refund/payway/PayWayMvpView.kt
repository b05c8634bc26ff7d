package app.flight.refund.payway

import app.ui.base.fragment.MvpView

/** The refund's payment-way step; the server's confirmation comes back here. */
interface PayWayMvpView : MvpView {
    fun onRefundRegistered(message: String)
}
