/*
 * Reads the verification record from the navigation arguments and pre-fills six text fields with
 * it. It sends the user to an image picker, then to a crop step whose output URI is kept in
 * picture. On submit it builds a request from the trimmed field texts plus that URI and hands it
 * to the presenter. The view attaches to the presenter in initViews and detaches in onDestroyView.
 * A finished submit returns through onSubmitted, which navigates on with the server's response.
 */
package ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.ui.base.fragment.BaseFragment
import com.yalantis.ucrop.UCrop
import identity.verification.form.navigation.IdentityVerificationFormFragmentArgs
import identity.verification.form.navigation.IdentityVerificationFormFragmentDirections
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.user.IdentityVerificationRequest
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView
import java.io.File

/**
 * The identity form, filled from what the server already has, with a picture picked and cropped
 * to a file; sending it (IdentityVerificationRequest) leads to the SMS-code step.
 */
class IdentityVerificationFormFragment : BaseFragment(), IdentityVerificationFormMvpView {

    lateinit var presenter: IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>

    /**
     * String form of the cropped image's URI. It stays null until a crop result arrives, so a
     * submit before that sends null for the picture. A later crop replaces it.
     */
    private var picture: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_identity_verification_form, container, false)

    override fun initViews(view: View) {
        // Attached before any submit click can reach the presenter; the matching detach is in
        // onDestroyView.
        presenter.attachView(this)
        // If the response has no data or no identityVerification, known is null and no field is
        // pre-filled.
        val known = IdentityVerificationFormFragmentArgs.fromBundle(requireArguments())
            .identityVerificationResponse.data?.identityVerification
        // The order of FIELDS is the contract between the layout, the pre-fill list and the
        // request: index 0 is the first name and so on, up to index 5 for the description.
        val fields = FIELDS.map { view.findViewById<EditText>(it)!! }
        if (known != null) {
            // A missing bank record shows an empty IBAN rather than skipping the field, which
            // keeps the indexes aligned with FIELDS.
            listOf(known.firstName, known.lastName, known.nationalId, known.phone, known.bank?.iban ?: "", known.userDescription)
                .forEachIndexed { i, text -> fields[i].setText(text) }
        }
        view.findViewById<Button>(R.id.btn_identity_picture)!!.setOnClickListener { openImagePicker(PICK_PICTURE) }
        view.findViewById<Button>(R.id.btn_identity_submit)!!.setOnClickListener {
            // Kotlin destructures a List only through component5, so the five names take indexes 0
            // to 4. The description at index 5 is read separately in the next line.
            val (first, last, nationalId, phone, iban) = fields.map { it.text.toString().trim() }
            presenter.submit(IdentityVerificationRequest(first, last, nationalId, phone, iban, fields[5].text.toString().trim(), picture))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the result check, but only used once the result is RESULT_OK.
        val picked = data?.data
        // A cancelled picker or crop returns here and leaves picture and the label unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PICK_PICTURE && picked != null) {
            // The crop always targets the same file name in the app cache directory, so each new
            // crop writes over the last one.
            startImageCrop(picked, Uri.fromFile(File(requireContext().cacheDir, "identity.png")), requireContext(), this, CROP_PICTURE)
        } else if (requestCode == CROP_PICTURE) {
            // UCrop puts the cropped image's URI in EXTRA_OUTPUT_URI; its string form is what the
            // request carries.
            picture = data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.toString()
            // view is null once the layout is destroyed, and then the label update is skipped.
            view?.findViewById<TextView>(R.id.tv_identity_picture)?.setText(R.string.identity_picture_chosen)
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the view is torn down, which ends its link to this view
        // together with the layout.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSubmitted(response: IdentityVerificationResponse) {
        // The server's response to the submit becomes the argument of the next destination.
        NavHostFragment.findNavController(this)
            .navigate(IdentityVerificationFormFragmentDirections.actionToIdentityVerification(response))
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * The two request codes tell onActivityResult whether the result came from the picker or
         * from the crop step.
         */
        private const val PICK_PICTURE = 1
        private const val CROP_PICTURE = 2
        /**
         * Order must match both the pre-fill list in initViews and the argument order of
         * IdentityVerificationRequest.
         */
        private val FIELDS = listOf(R.id.et_identity_first_name, R.id.et_identity_last_name, R.id.et_identity_national_id,
            R.id.et_identity_phone, R.id.et_identity_iban, R.id.et_identity_description)
    }
}
