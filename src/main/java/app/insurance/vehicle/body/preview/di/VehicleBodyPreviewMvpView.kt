package app.insurance.vehicle.body.preview.di

import app.insurance.model.body.BodyBank
import app.insurance.model.body.BodyDiscount
import app.insurance.model.body.BodyInsuranceInvoice
import app.insurance.model2.CarTypes
import app.insurance.model2.InsureCompany
import app.insurance.model2.ThirdPartyDiscount
import app.ui.base.fragment.MvpView

/** The view of the body insurance prices step: its lists, the companies' invoices, then the order's outcome. */
interface VehicleBodyPreviewMvpView : MvpView {
    fun showCars(cars: ArrayList<CarTypes>)
    fun showCompanies(companies: ArrayList<InsureCompany>)
    fun showBanks(banks: ArrayList<BodyBank>)
    fun showBodyDiscounts(discounts: ArrayList<BodyDiscount>)
    fun showThirdPartyDiscounts(discounts: ArrayList<ThirdPartyDiscount>)
    fun showInvoices(invoices: ArrayList<BodyInsuranceInvoice>)
    fun onInsuranceOrdered(receiptId: Int)
}
