package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryMvpPresenter
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** Third-party step two: the car's insurance history, on to the prices. */
class VehiclePartyHistoryFragment : BaseFragment(), VehiclePartyHistoryMvpView {
    lateinit var presenter: VehiclePartyHistoryMvpPresenter<VehiclePartyHistoryMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        (view as LinearLayout).addButton(R.string.next) { (requireActivity() as VehicleActivity).navigateThirdPartyThird() }
    }
}
