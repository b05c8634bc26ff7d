/*
 * Fills the recipient page for a body insurance order. The shared page builds the form and handles
 * uploads, and this class maps its five documents onto the flags and paths of the
 * BodyInsuranceInfo read from its arguments. The filled form is copied into that same object and
 * sent to the presenter, whose success moves the activity to step three.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents

import android.view.View
import app.insurance.model2.InsuranceCity
import app.insurance.model2.InsuranceZone
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentMvpPresenter
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentMvpView
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import ir.mimelin.android.ui.evrato.insurance.vehicle.RecipientPage
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity

/**
 * Body insurance step two: who receives the ordered policy and where, and the car card's two sides,
 * the ownership document, the third-party policy and, if any, the former body policy.
 */
class VehicleBodyDocumentFragment : RecipientPage(), VehicleBodyDocumentMvpView {
    lateinit var presenter: VehicleBodyDocumentMvpPresenter<VehicleBodyDocumentMvpView>
    private lateinit var info: BodyInsuranceInfo

    override val recipient get() = presenter
    override val documents = listOf(R.string.vehicle_card_front, R.string.vehicle_card_back, R.string.vehicle_ownership,
        R.string.vehicle_third_party_policy, R.string.vehicle_body_policy)
    /**
     * Only the first four documents are required; the fifth, the former body policy, may stay out.
     */
    override val requiredDocuments = 4

    /**
     * Without a receipt id, the uploads go under 0.
     */
    override fun receiptId() = info.receiptId ?: 0

    /**
     * Number 5, and any number outside 1 to 4, reads the body policy flag.
     */
    override fun isUploaded(number: Int) = when (number) {
        1 -> info.isDocumentCarCardFrontUploaded
        2 -> info.isDocumentCarCardBackUploaded
        3 -> info.isDocumentCarPolicyUploaded
        4 -> info.isDocumentCarThirdPartyInsuranceUploaded
        else -> info.isDocumentCarBodyInsuranceUploaded
    }

    override fun setUploaded(number: Int, path: String) = when (number) {
        1 -> { info.isDocumentCarCardFrontUploaded = true; info.documentCarCardFrontPath = path }
        2 -> { info.isDocumentCarCardBackUploaded = true; info.documentCarCardBackPath = path }
        // The third document's flag and path live in fields named for the policy and the
        // ownership.
        3 -> { info.isDocumentCarPolicyUploaded = true; info.documentCarOwnership = path }
        4 -> { info.isDocumentCarThirdPartyInsuranceUploaded = true; info.documentCarThirdPartyInsurance = path }
        else -> { info.isDocumentCarBodyInsuranceUploaded = true; info.documentCarBodyInsurance = path }
    }

    override fun initViews(view: View) {
        // Read before super.initViews, which asks isUploaded about each document and starts
        // loading provinces through the presenter, so both info and the attached view must be
        // ready.
        info = requireArguments().getSerializable("info") as BodyInsuranceInfo
        presenter.attachView(this)
        super.initViews(view)
    }

    override fun submit(name: String, mobile: String, address: String, zone: InsuranceZone, city: InsuranceCity) {
        info.name = name
        info.mobileNumber = mobile
        info.address = address
        info.zone = zone
        info.city = city
        presenter.submitInsurance(info)
    }

    override fun onInsuranceSubmitted() = (requireActivity() as VehicleActivity).navigateBodyInsuranceThird()

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
