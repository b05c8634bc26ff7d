/*
 * Page fragment that offers its DetailPresenter as PresenterPageFragment's pagePresenter.
 */
package app.bill.common.injection

import app.ui.base.fragment.PresenterPageFragment

/**
 * One bill in detail.
 */
class BillHolder : PresenterPageFragment<Any>() {

    lateinit var presenter: DetailPresenter<Any>

    override val pagePresenter get() = presenter
}
