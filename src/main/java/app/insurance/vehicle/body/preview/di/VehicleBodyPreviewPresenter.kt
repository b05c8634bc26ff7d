/*
 * Drives the body insurance prices step: it loads the pickers' lists, asks for each company's
 * invoice and orders the chosen one. The BodyInsuranceInfo passed in is shared state. inquire
 * stores the inquiry and the invoices on it. order rebuilds its request from that stored inquiry
 * plus the selected invoice, then writes back the receipt id the result step pays with. order
 * sends nothing while no inquiry is stored.
 */
package app.insurance.vehicle.body.preview.di

import app.cards.CardStorage
import app.insurance.model.body.BodyInquiry
import app.insurance.model.body.BodyOrder
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo

class VehicleBodyPreviewPresenter<V : VehicleBodyPreviewMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleBodyPreviewMvpPresenter<V> {

    /**
     * Five independent requests; a null data or list leaves only that one list unshown.
     */
    override fun loadLists() {
        call(dataManager.getBodyCars()) { it.data?.carTypes?.let { list -> mvpView?.showCars(list) } }
        call(dataManager.getBodyCompanies()) { it.data?.companies?.let { list -> mvpView?.showCompanies(list) } }
        call(dataManager.getInsuranceBodyBanks()) { it.data?.banks?.let { list -> mvpView?.showBanks(list) } }
        call(dataManager.getBodyDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showBodyDiscounts(list) } }
        call(dataManager.getBodyThirdPartyDiscounts()) { it.data?.discounts?.let { list -> mvpView?.showThirdPartyDiscounts(list) } }
    }

    override fun inquire(info: BodyInsuranceInfo) {
        val covers = info.mSelectedCovers
        // Prices are parsed to Int: "250000000" stays 250000000, while blank text or "3000000000",
        // past Int's range, gives 0. A cover missing from the map counts as not chosen; unchosen
        // discounts and third-party company are sent as -1, other ids as 0.
        val inquiry = BodyInquiry(
            carId = info.carModel?.getId() ?: 0,
            generatedYear = info.carConstructionYear?.id ?: 0,
            carPriceToman = info.carPrice.toIntOrNull() ?: 0,
            typeId = info.carTypes?.carTypeId ?: 0,
            accessoryPriceToman = info.accessoryPrice.toIntOrNull() ?: 0,
            glassBreakCover = covers["glassBreakCover"] == true,
            acidicSprayCover = covers["acidicSprayCover"] == true,
            naturalDisasterCover = covers["naturalDisasterCover"] == true,
            accessoryRobberyCover = covers["accessoryRobberyCover"] == true,
            marketFluctuateCover = covers["marketFluctuateCover"] == true,
            transportationCover = covers["transportationCover"] == true,
            bodyDiscountMonths = info.mSelectedCarBodyDiscount?.month ?: -1,
            thirdPartyDiscountMonths = info.mSelectedThirdPartyDiscount?.month ?: -1,
            thirdpartyCompanyId = info.mSelectedCarThirdPartyInsureCompany?.id ?: -1,
            bankId = info.mSelectedLongTermBank?.id ?: 0
        )
        // Stored before the request, so order can reuse it even while this reply is still pending.
        info.inquiry = inquiry
        call(dataManager.inquireBodyInsurance(inquiry)) {
            val invoices = it.data?.results ?: return@call
            info.bodyInvoice = invoices
            mvpView?.showInvoices(invoices)
        }
    }

    override fun order(info: BodyInsuranceInfo) {
        // Without a stored inquiry nothing is sent; prices go back as strings, e.g. 250000000
        // becomes "250000000".
        val q = info.inquiry ?: return
        val order = BodyOrder(
            q.carId, q.generatedYear, q.typeId, q.carPriceToman.toString(), q.accessoryPriceToman.toString(),
            q.glassBreakCover, q.acidicSprayCover, q.naturalDisasterCover, q.accessoryRobberyCover, q.marketFluctuateCover,
            q.transportationCover, q.bodyDiscountMonths, q.thirdPartyDiscountMonths, q.thirdpartyCompanyId,
            q.lifeInsureCompanyId, q.bankId, q.isImported, q.isZeroKilometer,
            companyId = info.selectedBodyInsuranceInvoice?.id ?: 0,
            isInstallment = info.isInstallment == true
        )
        call(dataManager.orderBodyInsurance(order)) {
            val receiptId = it.data?.receiptId ?: return@call
            info.receiptId = receiptId
            mvpView?.onInsuranceOrdered(receiptId)
        }
    }
}
