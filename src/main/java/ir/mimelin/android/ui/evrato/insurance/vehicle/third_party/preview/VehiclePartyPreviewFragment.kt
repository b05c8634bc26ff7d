/*
 * Asks the presenter for third-party price quotes for the "info" order and lists each quote as a
 * button. A tap stores that company's invoice and price in info and orders it. Once the order is
 * reported, the wizard moves to its fourth step.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.insurance.model2.ThirdpartyInsuranceInvoice
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewMvpPresenter
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity

/** Third-party step three: the insurers' prices for the car at the chosen cover; the chosen one is ordered. */
class VehiclePartyPreviewFragment : BaseFragment(), VehiclePartyPreviewMvpView {
    lateinit var presenter: VehiclePartyPreviewMvpPresenter<VehiclePartyPreviewMvpView>
    private lateinit var info: ThirdPartyInsuranceInfo
    private lateinit var root: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        root = view as LinearLayout
        presenter.attachView(this)
        presenter.inquire(info)
    }

    override fun showInvoices(invoices: ArrayList<ThirdpartyInsuranceInvoice>) {
        root.removeAllViews()
        // With a cover chosen in the history step, only prices at that exact coverToman are shown;
        // with none, every price of every invoice is listed. For example, a cover of 50 keeps a
        // price whose coverToman is 50 and hides one at 60.
        val cover = info.thirdPartyCover.firstOrNull()?.coverToman
        for (invoice in invoices) for (price in invoice.prices.filter { cover == null || it.coverToman == cover }) {
            root.addView(Button(root.context).apply {
                text = getString(R.string.vehicle_invoice, invoice.companyName, price.finalPriceToman)
                setOnClickListener {
                    // The price is stored on the invoice object itself, so the order carries the
                    // selection inside selectedPartyInsuranceInvoice.
                    invoice.selectedPrice = price
                    info.selectedPartyInsuranceInvoice = invoice
                    presenter.order(info)
                }
            })
        }
    }

    override fun onInsuranceOrdered(receiptId: Int) = (requireActivity() as VehicleActivity).navigateThirdPartyFourth()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
