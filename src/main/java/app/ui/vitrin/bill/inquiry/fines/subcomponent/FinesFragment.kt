package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.bills.type.InquiryPageFragment
import ir.mimelin.android.R

/**
 * The traffic fines inquiry page: a car card's barcode and its fines.
 */
class FinesFragment : InquiryPageFragment<FinesView>(), FinesView {

    lateinit var presenter: FinesPresenter<FinesView>

    override val pagePresenter get() = presenter

    override val hint = R.string.hint_enter_card_number

    override val barcode get() = inquired

    override fun inquire(id: String) = presenter.onInquiryClick(id)
}
