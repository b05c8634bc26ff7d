package ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMvpPresenter
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** Body insurance step two: the preview, on to the result. */
class VehicleBodyPreviewFragment : BaseFragment(), VehicleBodyPreviewMvpView {
    lateinit var presenter: VehicleBodyPreviewMvpPresenter<VehicleBodyPreviewMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        (view as LinearLayout).addButton(R.string.next) { (requireActivity() as VehicleActivity).navigateBodyInsuranceThird() }
    }
}
