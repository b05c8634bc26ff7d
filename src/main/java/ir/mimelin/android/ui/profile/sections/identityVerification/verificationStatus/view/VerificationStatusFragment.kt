/*
 * Once the view exists, asks the presenter for the verification record. It shows the status text
 * with one next button and keeps the last response so the button can forward it. Both showStatus
 * and next map the status string through Status.fromStatus on the same stored response, so the
 * label and the destination match. Verifying gets the enter-code label and goes to the code step.
 * Any other status except Verified gets send-details and goes to the form. Verified hides the
 * button.
 */
package ir.mimelin.android.ui.profile.sections.identityVerification.verificationStatus.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.identity.verificationstatus.injector.DispatchingInjector
import app.ui.identity.verificationstatus.nav.Status
import app.ui.identity.verificationstatus.nav.VerificationStatusFragmentDirections
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusMvpPresenter
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView

/**
 * The first step: shows the server's verification status; until verified, a button leads to the
 * form, or, while the sent form waits for its SMS code (verifying), back to the SMS-code step.
 */
class VerificationStatusFragment : Fragment(), VerificationStatusMvpView {

    lateinit var injector: DispatchingInjector<Status>

    lateinit var presenter: VerificationStatusMvpPresenter<VerificationStatusMvpView>

    private var response: IdentityVerificationResponse? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android uses for fragments, so
        // the lateinit fields are set before the view is built.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verification_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached before loadStatus so the answer can come back through showStatus.
        presenter.attachView(this)
        // The listener is live before any status arrives; next ignores taps until a response is
        // stored.
        view.findViewById<Button>(R.id.btn_verification_next)!!.setOnClickListener { next() }
        presenter.loadStatus()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showStatus(response: IdentityVerificationResponse) {
        // Stored before the view check, so a response that arrives after the view is gone still
        // feeds next.
        this.response = response
        val verification = response.data?.identityVerification
        // A missing record or status string is passed to fromStatus as an empty string.
        val status = IdentityVerificationResponse.Status.fromStatus(verification?.status ?: "")
        val view = view ?: return
        // getValue throws if fromStatus returns a value with no entry in STATUS_TEXT. The text is
        // the status label, a newline, then the server's description or nothing, for example the
        // rejected label over the reason the server gave.
        view.findViewById<TextView>(R.id.tv_verification_status)!!.text =
            getString(STATUS_TEXT.getValue(status)) + "\n" + (verification?.statusDescription ?: "")
        view.findViewById<Button>(R.id.btn_verification_next)!!.apply {
            // Only Verified hides the button; Unverified, Rejected and MissingDocuments keep it
            // with the send-details label.
            isVisible = status != IdentityVerificationResponse.Status.Verified
            setText(if (status == IdentityVerificationResponse.Status.Verifying) R.string.identity_enter_code else R.string.identity_send_details)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun next() {
        // Null until the first showStatus, so an early tap does nothing.
        val response = response ?: return
        val status = IdentityVerificationResponse.Status.fromStatus(response.data?.identityVerification?.status ?: "")
        NavHostFragment.findNavController(this).navigate(
            if (status == IdentityVerificationResponse.Status.Verifying)
                VerificationStatusFragmentDirections.actionToIdentityVerificationFragment(response)
            else VerificationStatusFragmentDirections.actionToIdentityVerificationFormFragment(response))
    }

    companion object {
        /**
         * One label per status; each status showStatus can meet needs a key here, or getValue
         * throws.
         */
        private val STATUS_TEXT = mapOf(
            IdentityVerificationResponse.Status.Unverified to R.string.identity_unverified,
            IdentityVerificationResponse.Status.Verifying to R.string.identity_verifying,
            IdentityVerificationResponse.Status.Verified to R.string.identity_verified,
            IdentityVerificationResponse.Status.Rejected to R.string.identity_rejected,
            IdentityVerificationResponse.Status.MissingDocuments to R.string.identity_missing_documents)
    }
}
