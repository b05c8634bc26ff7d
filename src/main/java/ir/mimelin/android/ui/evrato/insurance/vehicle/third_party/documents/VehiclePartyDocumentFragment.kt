package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceZone
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpPresenter
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addButton
import ir.mimelin.android.ui.evrato.insurance.vehicle.fill

/** Third-party step four: who receives the ordered policy and where; submitted with the receipt. */
class VehiclePartyDocumentFragment : BaseFragment(), InsuranceFormMvpView {
    lateinit var presenter: InsuranceFormMvpPresenter<InsuranceFormMvpView>
    private lateinit var info: ThirdPartyInsuranceInfo
    private lateinit var districts: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        val root = view as LinearLayout
        val name = EditText(view.context).apply { setHint(R.string.fullname); root.addView(this) }
        val mobile = EditText(view.context).apply { setHint(R.string.mobileNumber_hint); root.addView(this) }
        val address = EditText(view.context).apply { setHint(R.string.address); root.addView(this) }
        districts = Spinner(view.context).also { root.addView(it) }
        root.addButton(R.string.register) {
            info.name = name.text.toString()
            info.mobileNumber = mobile.text.toString()
            info.address = address.text.toString()
            presenter.submitInsurance(info)
        }
        presenter.attachView(this)
        presenter.loadDistricts()
    }

    override fun showDistricts(districts: ArrayList<InsuranceDistrict>) =
        this.districts.fill(districts.map { it.getTitle() }) { info.district = districts[it] }

    /** This form uploads no pictures and asks for no zone, so neither answer arrives. */
    override fun showUploadResult(success: Boolean, index: Int) = Unit

    override fun showDetail(zones: ArrayList<InsuranceZone>) = Unit

    override fun onInsuranceSubmitted() = (requireActivity() as VehicleActivity).navigateThirdPartyFifth()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
