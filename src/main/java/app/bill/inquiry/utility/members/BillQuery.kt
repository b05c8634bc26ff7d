package app.bill.inquiry.utility.members

import app.ui.base.fragment.PresenterPageFragment

/**
 * A utility bill query page.
 */
class BillQuery : PresenterPageFragment<UtilityView>(), UtilityView {

    lateinit var presenter: UtilityPresenter<UtilityView>

    override val pagePresenter get() = presenter
}
