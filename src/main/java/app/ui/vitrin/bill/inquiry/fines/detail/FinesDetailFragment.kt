/*
 * Shows a traffic fine's detail; injection sets presenter on attach, before onViewCreated reads
 * pagePresenter.
 */
package app.ui.vitrin.bill.inquiry.fines.detail

import app.ui.base.fragment.PresenterPageFragment

/**
 * One traffic fine in detail.
 */
class FinesDetailFragment : PresenterPageFragment<Any>() {

    lateinit var presenter: FinesDetailPresenter<Any>

    override val pagePresenter get() = presenter
}
