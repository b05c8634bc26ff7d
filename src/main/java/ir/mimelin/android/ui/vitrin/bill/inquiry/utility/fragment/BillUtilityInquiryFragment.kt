package ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment

import app.ui.base.fragment.PresenterPageFragment
import app.bill.inquiry.utility.switchmap.UtilityFeePresenter
import app.bill.inquiry.utility.switchmap.UtilityFeeView

/**
 * A utility bill fee page.
 */
class BillUtilityInquiryFragment : PresenterPageFragment<UtilityFeeView>(), UtilityFeeView {

    lateinit var presenter: UtilityFeePresenter<UtilityFeeView>

    override val pagePresenter get() = presenter
}
