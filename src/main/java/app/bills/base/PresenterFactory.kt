/*
 * Each provider returns its argument unchanged, typed as the matching interface, and no instance
 * is created here.
 */
package app.bills.base

import app.bill.common.injection.DetailPresenter
import app.bill.common.injection.DetailPresenterImpl
import app.bill.my.bills.injection.BillListMvpView
import app.bill.my.bills.injection.BillListPresenter
import app.bill.my.bills.injection.BillListView
import app.bills.list.ListPresenter
import app.bills.list.ListPresenterImpl

class PresenterFactory {

    fun providePresenter(presenter: PresenterImpl<Any>): PresenterContract<Any> = presenter

    fun provideListPresenter(presenter: ListPresenterImpl<Any>): ListPresenter<Any> = presenter

    /**
     * Takes a BillListPresenter and returns it as a BillListView, both parameterized with
     * BillListMvpView.
     */
    fun provideBillListView(presenter: BillListPresenter<BillListMvpView>): BillListView<BillListMvpView> = presenter

    fun provideDetailView(presenter: DetailPresenterImpl<Any>): DetailPresenter<Any> = presenter
}
