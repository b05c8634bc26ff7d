package app.bills.add

class BillPresenterFactory {
    fun createBillPresenter(presenter: BillPresenterImpl<BillView>): BillPresenter<BillView> = presenter
}
