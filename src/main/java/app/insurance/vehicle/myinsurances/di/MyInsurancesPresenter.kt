/*
 * Backs the list of the user's insurance orders: it loads them and starts payment for one. The
 * item's type picks the transaction call, and any type other than exactly "body" takes the
 * third-party one.
 */
package app.insurance.vehicle.myinsurances.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.insurance.model2.MyInsuranceItem
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import thirdparty.insurance.response.InsurancesResponse
import transaction.api.PurchaseRequest

class MyInsurancesPresenter<V : MyInsurancesMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MyInsurancesMvpPresenter<V> {

    /**
     * Loading is shown before the request and hidden on any reply, even when it carries no
     * insurances, in which case the list is not shown.
     */
    override fun loadInsurances() {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getGeneralMyInsurances()
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<InsurancesResponse>(mvpView) {
                override fun onNext(t: InsurancesResponse) {
                    mvpView?.hideLoading()
                    mvpView?.showInsurances(t.data?.insurances ?: return)
                }
            }))
    }

    /** The receipt's transaction (a body policy's or a third-party one's) to the screen's insurance invoice. */
    override fun continuePayment(item: MyInsuranceItem) =
        invoice(if (item.insureType == "body") dataManager.requestBodyInsuranceTransaction(item.receiptId)
                else dataManager.requestThirdPartyInsuranceTransaction(item.receiptId)) { response, setting ->
            val request = PurchaseRequest().apply { requestTitle = item.insureCompanyName; price = response.data?.amount?.toLongOrNull() ?: 0L }
            // Unlike the result steps, the item itself is passed along, and the price is the
            // reply's amount, 0 when missing or not a number.
            mvpView?.onInsuranceItemRequest(request, item, response, setting)
        }
}
