/*
 * Backs the body insurance result step: it fetches the ordered receipt and turns the policy's
 * transaction reply into a PurchaseRequest for the view's payment flow.
 */
package app.insurance.vehicle.body.result.di

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import transaction.api.PurchaseRequest

class VehicleBodyResultPresenter<V : VehicleBodyResultMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleBodyResultMvpPresenter<V> {

    override fun loadReceipt(receiptId: Int) =
        call(dataManager.getBodyMyInsurances(receiptId)) { it.data?.receiptInfo?.let { receipt -> mvpView?.showReceipt(receipt) } }

    /**
     * A missing receipt id is sent as 0; the reply's amount text becomes the price, 0 when absent
     * or not a number, and the title is the chosen company's name or empty.
     */
    override fun pay(info: BodyInsuranceInfo) =
        invoice(dataManager.requestBodyInsuranceTransaction(info.receiptId ?: 0)) { response, setting ->
            val request = PurchaseRequest().apply {
                bodyInsuranceInfo = info
                requestTitle = info.selectedBodyInsuranceInvoice?.companyName.orEmpty()
                price = response.data?.amount?.toLongOrNull() ?: 0L
            }
            mvpView?.onTransactionRequest(request, response, setting)
        }
}
