/*
 * Offers the two vehicle insurance paths as buttons. When the host was started with a "type"
 * extra, it jumps to the matching path. The extra is removed in the same pass that reads it, so a
 * view built later, such as on coming back to this step, just shows the buttons.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.insurance.vehicle.introduction.di.VehicleIntroductionMvpPresenter
import app.insurance.vehicle.introduction.di.VehicleIntroductionMvpView
import app.ui.base.fragment.BaseFragment
import insurance.dana.InsuranceType
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** The wizard's start: third-party or body insurance; the hub's entry, the screen's "type" extra, picks one once. */
class VehicleIntroductionFragment : BaseFragment(), VehicleIntroductionMvpView {
    lateinit var presenter: VehicleIntroductionMvpPresenter<VehicleIntroductionMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        val host = requireActivity() as VehicleActivity
        (view as LinearLayout).addButton(R.string.third_party_insurance) { host.navigateThirdPartySecond() }
        view.addButton(R.string.vehicles_body) { host.navigateBodyInsuranceFirst() }
        val type = host.intent.getStringExtra("type")
        host.intent.removeExtra("type")
        when (type) {
            // Navigation is queued on the view instead of running inside initViews. A missing or
            // unknown type matches neither branch and leaves the buttons on screen.
            InsuranceType.THIRDPARTY.value -> view.post { host.navigateThirdPartySecond() }
            InsuranceType.BODY.value -> view.post { host.navigateBodyInsuranceFirst() }
        }
    }
}
