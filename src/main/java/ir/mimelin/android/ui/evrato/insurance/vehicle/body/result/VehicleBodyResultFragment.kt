/*
 * Shows a body-insurance order's receipt and lets the user pay it. The order comes from the "info"
 * argument. The presenter is attached, handed to the host screen and asked for the receipt, and
 * its answer comes back through showReceipt. The label first shows only the receipt number, and
 * that same view is overwritten once the receipt arrives.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.body.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.insurance.model.body.BodyReceiptInfo
import app.insurance.vehicle.body.result.di.VehicleBodyResultMvpPresenter
import app.insurance.vehicle.body.result.di.VehicleBodyResultMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** Body insurance step three: the order's receipt number, company, price and state, and its payment through the screen's invoice. */
class VehicleBodyResultFragment : BaseFragment(), VehicleBodyResultMvpView {
    lateinit var presenter: VehicleBodyResultMvpPresenter<VehicleBodyResultMvpView>
    private lateinit var info: BodyInsuranceInfo
    private lateinit var receipt: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        // The argument must be present: a missing bundle or a value of another type throws here,
        // before any view is built.
        info = requireArguments().getSerializable("info") as BodyInsuranceInfo
        receipt = TextView(view.context).apply { text = getString(R.string.vehicle_receipt, info.receiptId ?: 0) }
        (view as LinearLayout).addView(receipt)
        presenter.attachView(this)
        // The screen's invoice pays through this presenter and asks it for the result on return.
        getActivity2()?.setPresenter(presenter)
        view.addButton(R.string.vehicle_pay) { presenter.pay(info) }
        // A null receipt id is sent as 0, the same number the first label shows. The call comes
        // after attachView, so the presenter has a view to report to.
        presenter.loadReceipt(info.receiptId ?: 0)
    }

    override fun showReceipt(receipt: BodyReceiptInfo) {
        // Rebuilds the whole label from info's receipt id and the receipt's fields, so a second
        // call replaces the first. A missing company name or status prints as empty text.
        this.receipt.text = getString(R.string.vehicle_body_receipt, info.receiptId ?: 0, receipt.insuranceCompanyName ?: "",
            receipt.finalPriceToman, receipt.status ?: "")
    }

    override fun onDestroyView() {
        // Pairs with attachView in initViews: each view creation attaches once and each
        // destruction detaches once.
        presenter.detachView()
        super.onDestroyView()
    }
}
