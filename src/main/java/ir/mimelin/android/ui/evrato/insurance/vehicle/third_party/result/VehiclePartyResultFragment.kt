package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.insurance.vehicle.party.result.di.VehiclePartyResultMvpPresenter
import app.insurance.vehicle.party.result.di.VehiclePartyResultMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo

/** Third-party step five: the order's receipt number. */
class VehiclePartyResultFragment : BaseFragment(), VehiclePartyResultMvpView {
    lateinit var presenter: VehiclePartyResultMvpPresenter<VehiclePartyResultMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun initViews(view: View) {
        val info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        (view as TextView).text = getString(R.string.vehicle_receipt, info.receiptId ?: 0)
    }
}
