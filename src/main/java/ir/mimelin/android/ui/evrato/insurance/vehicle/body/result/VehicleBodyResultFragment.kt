package ir.mimelin.android.ui.evrato.insurance.vehicle.body.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.insurance.model.body.BodyReceiptInfo
import app.insurance.vehicle.body.result.di.VehicleBodyResultMvpPresenter
import app.insurance.vehicle.body.result.di.VehicleBodyResultMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo

/** Body insurance step three: the order's receipt number, company, price and state. */
class VehicleBodyResultFragment : BaseFragment(), VehicleBodyResultMvpView {
    lateinit var presenter: VehicleBodyResultMvpPresenter<VehicleBodyResultMvpView>
    private lateinit var info: BodyInsuranceInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as BodyInsuranceInfo
        (view as TextView).text = getString(R.string.vehicle_receipt, info.receiptId ?: 0)
        presenter.attachView(this)
        presenter.loadReceipt(info.receiptId ?: 0)
    }

    override fun showReceipt(receipt: BodyReceiptInfo) {
        (view as TextView).text = getString(R.string.vehicle_body_receipt, info.receiptId ?: 0, receipt.insuranceCompanyName ?: "",
            receipt.finalPriceToman, receipt.status ?: "")
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
