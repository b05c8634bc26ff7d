/*
 * Sends a bill request through CardStorage and hands the SavedBillsResponse to the attached
 * BillView. addBill checks that storage is open, shows loading and subscribes an inner
 * BillSubscriber, whose subscription is kept in the injected CompositeDisposable. BillSubscriber
 * hides loading and passes the response on.
 */
package app.bills.add

import app.api.service.CallbackObserver
import app.bill.model.UserBillsRequest
import app.bills.model.SavedBillsResponse
import app.cards.CardStorage
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import app.util.LogUtils
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BillPresenterImpl<V : BillView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), BillPresenter<V> {

    override fun addBill(userBillsRequest: UserBillsRequest) {
        // When storage is not open, the view is asked to log in and no request is sent.
        if (!dataManager.isOpen()) {
            mvpView?.onLoginRequested(true)
            return
        }
        LogUtils.info("BasePresenter performAddBill")

        mvpView?.showLoading()

        // Adding the subscription to compositeDisposable lets it be cleared along with the
        // presenter's other work.
        compositeDisposable.add(dataManager.requestUserBills(userBillsRequest)
                .compose(schedulerProvider.schedulerTransformer<SavedBillsResponse>())
                .subscribeWith(BillSubscriber(mvpView, true, true))
        )
    }

    private inner class BillSubscriber internal
    constructor(view: MvpView?, showNoNetworkMessage: Boolean, isLocalMessage: Boolean) :
            CallbackObserver<SavedBillsResponse>(view, showNoNetworkMessage, isLocalMessage) {

        // Loading is hidden before the result is shown, and mvpView is checked before each call
        // because it is nullable.
        public override fun onNext(response: SavedBillsResponse) {
            if (mvpView != null)
                mvpView!!.hideLoading()

            if (mvpView != null)
                mvpView!!.showBillResult(response)
        }
    }
}
