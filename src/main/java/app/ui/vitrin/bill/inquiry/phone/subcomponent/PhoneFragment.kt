package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.ui.base.fragment.PresenterPageFragment

/**
 * The phone bill inquiry page.
 */
class PhoneFragment : PresenterPageFragment<PhoneView>(), PhoneView {

    lateinit var presenter: PhonePresenter<PhoneView>

    override val pagePresenter get() = presenter
}
