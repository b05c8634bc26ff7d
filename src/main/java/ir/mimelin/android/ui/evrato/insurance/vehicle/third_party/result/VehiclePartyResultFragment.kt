/*
 * Shows a third-party order's receipt number from the "info" argument and pays for it through the
 * presenter. The presenter is attached and handed to the host screen before the pay button exists.
 * Unlike the body result step, nothing is loaded: the label shows only the receipt number, or 0
 * when it is null.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.insurance.vehicle.party.result.di.VehiclePartyResultMvpPresenter
import app.insurance.vehicle.party.result.di.VehiclePartyResultMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** Third-party step five: the order's receipt number, and its payment through the screen's invoice. */
class VehiclePartyResultFragment : BaseFragment(), VehiclePartyResultMvpView {
    lateinit var presenter: VehiclePartyResultMvpPresenter<VehiclePartyResultMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        val info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        val root = view as LinearLayout
        root.addView(TextView(view.context).apply { text = getString(R.string.vehicle_receipt, info.receiptId ?: 0) })
        presenter.attachView(this)
        // The screen's invoice pays through this presenter and asks it for the result on return.
        getActivity2()?.setPresenter(presenter)
        // Each tap sends the same info read from the arguments, since the fragment keeps no other
        // state.
        root.addButton(R.string.vehicle_pay) { presenter.pay(info) }
    }

    override fun onDestroyView() {
        // Pairs with attachView in initViews.
        presenter.detachView()
        super.onDestroyView()
    }
}
