package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.ui.base.fragment.PresenterPageFragment

/**
 * The traffic fines inquiry page.
 */
class FinesFragment : PresenterPageFragment<FinesView>(), FinesView {

    lateinit var presenter: FinesPresenter<FinesView>

    override val pagePresenter get() = presenter
}
