package app.insurance.vehicle.party.preview.di

import app.insurance.model2.ThirdpartyInsuranceInvoice
import app.ui.base.fragment.MvpView

/** The third-party preview: the companies' invoices for the car, then the order's outcome. */
interface VehiclePartyPreviewMvpView : MvpView {
    fun showInvoices(invoices: ArrayList<ThirdpartyInsuranceInvoice>)
    fun onInsuranceOrdered(receiptId: Int)
}
