package app.flight.refund.listofperson

import app.flight.model.RefundResponse
import app.ui.base.fragment.MvpView

/** The refund's passenger list: each passenger with the penalty the chosen reason costs. */
interface ListOfPersonMvpView : MvpView {
    fun showPenalty(penalty: RefundResponse.RefundData)
}
