/*
 * Supplies InquiryPageFragment with this page's presenter, its mobile-number hint and its inquiry
 * action. billedNumber reads back the base class's inquired value, and inquire forwards the typed
 * id to onInquiryClick.
 */
package ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment

import app.bill.inquiry.utility.switchmap.UtilityFeePresenter
import app.bill.inquiry.utility.switchmap.UtilityFeeView
import app.bills.type.InquiryPageFragment
import ir.mimelin.android.R

/**
 * The mobile bill inquiry page (the utility screen's page "2").
 */
class BillUtilityInquiryFragment : InquiryPageFragment<UtilityFeeView>(), UtilityFeeView {

    lateinit var presenter: UtilityFeePresenter<UtilityFeeView>

    override val pagePresenter get() = presenter

    override val hint = R.string.hint_enter_mobile_number

    override val billedNumber get() = inquired

    override fun inquire(id: String) = presenter.onInquiryClick(id)
}
