/*
 * Returns the given BillPresenterImpl unchanged, typed as the BillPresenter interface.
 */
package app.bills.add

class BillPresenterFactory {
    fun provideBillPresenter(presenter: BillPresenterImpl<BillView>): BillPresenter<BillView> = presenter
}
