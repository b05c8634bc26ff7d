/*
 * The phone bill detail page is its own PhoneDetailView, so onViewCreated hands the presenter a
 * correctly typed view.
 */
package app.ui.vitrin.bill.inquiry.phone.detail

import app.ui.base.fragment.PresenterPageFragment

/**
 * One phone bill in detail.
 */
class PhoneDetailFragment : PresenterPageFragment<PhoneDetailView>(), PhoneDetailView {

    lateinit var presenter: PhoneDetailPresenter<PhoneDetailView>

    override val pagePresenter get() = presenter
}
