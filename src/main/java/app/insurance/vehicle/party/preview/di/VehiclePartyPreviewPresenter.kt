/*
 * Drives the third-party prices step: inquire prices the car and its history across companies, and
 * order buys the chosen invoice. Both subscribe directly with a CallbackObserver, showing loading
 * before the request and hiding it in onNext. The ThirdPartyInsuranceInfo passed in carries state
 * between them: the inquiry and invoices are stored on it. The receipt id written back to it is
 * what the result step pays with.
 */
package app.insurance.vehicle.party.preview.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.insurance.model2.PartyOrder
import app.insurance.model2.ThirdpartyInquiry
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import thirdparty.insurance.response.ReceiptIdResponse
import thirdparty.insurance.response.ThirdpartyInquiryResponse

class VehiclePartyPreviewPresenter<V : VehiclePartyPreviewMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehiclePartyPreviewMvpPresenter<V> {

    override fun inquire(info: ThirdPartyInsuranceInfo) {
        // Unset choices are sent as 0 and absent former-policy dates as empty strings, so the
        // inquiry can be built from a partly filled form.
        val inquiry = ThirdpartyInquiry(
            carId = info.carModel?.getId() ?: 0,
            generatedYear = info.carConstructionYear?.id ?: 0,
            typeId = info.carTypes?.carTypeId ?: 0,
            oldInsureCompanyId = info.carOldInsureCompany?.id ?: 0,
            oldInsureStartDate = info.formerInsuranceStartDate?.formatDate() ?: "",
            oldInsureEndDate = info.formerInsuranceEndDate?.formatDate() ?: "",
            thirdDiscountId = info.thirdPartyDiscount?.id ?: 0,
            driverDiscountId = info.thirdPartyDriverDiscount?.id ?: 0,
            isOldInsureUsed = info.hasFormerInsuranceUse,
            thirdLifeDamageId = info.thirdPartyLifeDamage?.getId() ?: 0,
            thirdFinancialDamageId = info.thirdPartyFinancialDamage?.getId() ?: 0,
            driverLifeDamageId = info.driverLifeDamage?.getId() ?: 0
        )
        // Kept before the request is sent; order rebuilds its request from it, so the order
        // matches what was priced.
        info.inquiry = inquiry
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.inquireThirdPartyInsurance(inquiry)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<ThirdpartyInquiryResponse>(mvpView) {
                override fun onNext(t: ThirdpartyInquiryResponse) {
                    // Loading is hidden before the null check, so a reply without invoices still
                    // clears it but leaves info.partyInvoice as it was.
                    mvpView?.hideLoading()
                    val invoices = t.data?.invoices ?: return
                    info.partyInvoice = invoices
                    mvpView?.showInvoices(invoices)
                }
            }))
    }

    override fun order(info: ThirdPartyInsuranceInfo) {
        // Nothing happens until an inquiry is stored; a missing selected price is sent as an empty
        // priceId.
        val inquiry = info.inquiry ?: return
        val order = PartyOrder(
            carId = inquiry.carId, generatedYear = inquiry.generatedYear, typeId = inquiry.typeId,
            oldInsureCompanyId = inquiry.oldInsureCompanyId,
            priceId = info.selectedPartyInsuranceInvoice?.selectedPrice?.id ?: "",
            isInstallment = info.isInstallment == true,
            oldInsureStartDate = inquiry.oldInsureStartDate, oldInsureEndDate = inquiry.oldInsureEndDate,
            thirdDiscountId = inquiry.thirdDiscountId, driverDiscountId = inquiry.driverDiscountId,
            isOldInsureUsed = inquiry.isOldInsureUsed, thirdLifeDamageId = inquiry.thirdLifeDamageId,
            thirdFinancialDamageId = inquiry.thirdFinancialDamageId, driverLifeDamageId = inquiry.driverLifeDamageId
        )
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.orderThirdPartyInsurance(order)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<ReceiptIdResponse>(mvpView) {
                override fun onNext(t: ReceiptIdResponse) {
                    mvpView?.hideLoading()
                    val receiptId = t.data?.receiptId ?: return
                    // Stored on info before telling the view, so the next step can read it.
                    info.receiptId = receiptId
                    mvpView?.onInsuranceOrdered(receiptId)
                }
            }))
    }
}
