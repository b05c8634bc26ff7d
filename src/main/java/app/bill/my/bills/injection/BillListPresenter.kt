/*
 * Loads and deletes the user's saved bills for the list screen. loadSavedBills first checks that
 * the storage is open; if it is not, it reports a login error and sends no request. Deletion sends
 * the bill's identifier and redraws the list from the bills in the response. Both requests go
 * through the scheduler transformer and are added to the shared CompositeDisposable.
 */
package app.bill.my.bills.injection

import app.api.service.CallbackObserver
import app.bills.model.SavedBill
import app.bills.model.SavedBillsResponse
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R

class BillListPresenter<V : BillListMvpView>(dataManager: CardStorage, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BillListView<V> {

    override fun loadSavedBills() {
        if(!dataManager.isOpen()) {
            mvpView?.showLoginError()
        } else {
            // The view receives prepareLoad and then showLoading, in that order, before the
            // request starts.
            mvpView?.prepareLoad()
            mvpView?.showLoading()
            compositeDisposable.add(dataManager.getUserBills()
                    .compose(schedulerProvider.getSchedulerTransformer())
                    .subscribeWith(object : CallbackObserver<SavedBillsResponse?>(mvpView) {
                        override fun onSuccess(t: SavedBillsResponse?) {
                            mvpView?.hideLoading()
                            // A null response, null data or null bill list leaves the current list
                            // on screen.
                            t?.data?.bills?.let {
                                mvpView?.showSavedBills(it)
                            }
                        }
                    }))
        }
    }

    /**
     * position is not used here. After the success message, the full list from the delete response
     * replaces what is shown.
     */
    override fun onRemoveSavedBill(position: Int, savedBill: SavedBill) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.deleteUserBill(savedBill.identifier)
                .compose(schedulerProvider.getSchedulerTransformer())
                .subscribeWith(object : CallbackObserver<SavedBillsResponse?>(mvpView) {
                    override fun onSuccess(t: SavedBillsResponse?) {
                        mvpView?.hideLoading()
                        mvpView?.showMessage(R.string.successful_operation_done)
                        t?.data?.bills?.let {
                            mvpView?.showSavedBills(it)
                        }
                    }
                }))
    }
}
