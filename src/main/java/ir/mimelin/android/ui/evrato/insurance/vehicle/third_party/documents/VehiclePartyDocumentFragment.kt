/*
 * Fills the recipient and document part of a third-party order by overriding RecipientPage's
 * hooks. It supplies the presenter, the document labels, the receipt id and the upload flags, and
 * adds a district spinner. It turns the submitted form into fields of the "info" argument. The
 * presenter is attached before super.initViews runs.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import app.insurance.model2.InsuranceCity
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceZone
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpPresenter
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.RecipientPage
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.addSpinner
import ir.mimelin.android.ui.evrato.insurance.vehicle.fill

/**
 * Third-party step four: who receives the ordered policy and where (with the city's district), and
 * the car card's two sides and the former policy; submitted with the receipt.
 */
class VehiclePartyDocumentFragment : RecipientPage(), InsuranceFormMvpView {
    lateinit var presenter: InsuranceFormMvpPresenter<InsuranceFormMvpView>
    private lateinit var info: ThirdPartyInsuranceInfo
    private lateinit var districts: Spinner

    override val recipient get() = presenter
    override val documents = listOf(R.string.vehicle_card_front, R.string.vehicle_card_back, R.string.vehicle_former_policy)

    override fun receiptId() = info.receiptId ?: 0

    /**
     * Number 1 maps to the card's front, 2 to its back, and anything else to the former policy, in
     * the order of the labels in documents. So 3 and any out-of-range number both read the policy
     * flag.
     */
    override fun isUploaded(number: Int) = when (number) {
        1 -> info.isDocumentCarCardFrontUploaded
        2 -> info.isDocumentCarCardBackUploaded
        else -> info.isDocumentCarPolicyUploaded
    }

    /**
     * Sets the flag and the stored path together, so isUploaded returns true for the same number
     * afterwards.
     */
    override fun setUploaded(number: Int, path: String) = when (number) {
        1 -> { info.isDocumentCarCardFrontUploaded = true; info.documentCarCardFrontPath = path }
        2 -> { info.isDocumentCarCardBackUploaded = true; info.documentCarCardBackPath = path }
        else -> { info.isDocumentCarPolicyUploaded = true; info.documentCarPolicyPath = path }
    }

    override fun initViews(view: View) {
        info = requireArguments().getSerializable("info") as ThirdPartyInsuranceInfo
        presenter.attachView(this)
        super.initViews(view)
        // Called after super.initViews, because showDistricts writes to the lateinit districts
        // spinner created in addFields.
        presenter.loadDistricts()
    }

    override fun addFields(root: LinearLayout) {
        districts = root.addSpinner(R.string.vehicle_district)
    }

    override fun showDistricts(districts: ArrayList<InsuranceDistrict>) =
        this.districts.fill(districts.map { it.getTitle() }) { info.district = districts[it] }

    /**
     * Copies the form's values into info before sending it, so the submitted object also carries
     * the district and uploads set earlier.
     */
    override fun submit(name: String, mobile: String, address: String, zone: InsuranceZone, city: InsuranceCity) {
        info.name = name
        info.mobileNumber = mobile
        info.address = address
        info.zone = zone
        info.city = city
        presenter.submitInsurance(info)
    }

    /**
     * Once the presenter reports the submission, the host is sent to its first third-party step.
     */
    override fun onInsuranceSubmitted() = (requireActivity() as VehicleActivity).navigateThirdPartyFirst()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
