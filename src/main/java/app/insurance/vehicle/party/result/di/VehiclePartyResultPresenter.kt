/*
 * Backs the third-party result step: pay requests the receipt's transaction and hands the view a
 * PurchaseRequest built from the reply.
 */
package app.insurance.vehicle.party.result.di

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import transaction.api.PurchaseRequest

class VehiclePartyResultPresenter<V : VehiclePartyResultMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehiclePartyResultMvpPresenter<V> {

    /**
     * A missing receipt id is sent as 0; the price is the reply's amount, 0 when missing or not a
     * number, and the title the chosen company's name or empty.
     */
    override fun pay(info: ThirdPartyInsuranceInfo) =
        invoice(dataManager.requestThirdPartyInsuranceTransaction(info.receiptId ?: 0)) { response, setting ->
            val request = PurchaseRequest().apply {
                insuranceInfo = info
                requestTitle = info.selectedPartyInsuranceInvoice?.companyName.orEmpty()
                price = response.data?.amount?.toLongOrNull() ?: 0L
            }
            mvpView?.onPaymentRequest(request, response, setting)
        }
}
