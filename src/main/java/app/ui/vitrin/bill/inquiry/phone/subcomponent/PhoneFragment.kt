package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.bills.type.InquiryPageFragment
import ir.mimelin.android.R

/**
 * The phone bill inquiry page: a line's number and its bills.
 */
class PhoneFragment : InquiryPageFragment<PhoneView>(), PhoneView {

    lateinit var presenter: PhonePresenter<PhoneView>

    override val pagePresenter get() = presenter

    override val hint = R.string.hint_enter_mobile_number

    override val billedNumber get() = inquired

    override fun inquire(id: String) = presenter.onInquiryClick(id)
}
