package ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentMvpPresenter
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton

/** Body insurance step one: the car's documents, on to the preview. */
class VehicleBodyDocumentFragment : BaseFragment(), VehicleBodyDocumentMvpView {
    lateinit var presenter: VehicleBodyDocumentMvpPresenter<VehicleBodyDocumentMvpView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        (view as LinearLayout).addButton(R.string.next) { (requireActivity() as VehicleActivity).navigateBodyInsuranceSecond() }
    }
}
