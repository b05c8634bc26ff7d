/*
 * Landline inquiry page: its id field asks for a phone number, inquire hands that number to
 * UtilityPresenter, and billedNumber reports the looked-up id for the payment request.
 */
package app.bill.inquiry.utility.members

import app.bills.type.InquiryPageFragment
import ir.mimelin.android.R

/**
 * The landline bill inquiry page (the utility screen's page "1").
 */
class BillQuery : InquiryPageFragment<UtilityView>(), UtilityView {

    lateinit var presenter: UtilityPresenter<UtilityView>

    override val pagePresenter get() = presenter

    override val hint = R.string.hint_enter_your_mobile_number

    override val billedNumber get() = inquired

    override fun inquire(id: String) = presenter.onInquiryClick(id)
}
