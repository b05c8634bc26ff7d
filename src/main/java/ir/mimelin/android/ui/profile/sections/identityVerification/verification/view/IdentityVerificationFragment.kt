/*
 * Wires the code boxes and two buttons to the presenter: completing the code or tapping verify
 * sends the typed code, and resend asks for a new SMS. The presenter answers through onVerified,
 * which passes this step's own navigation argument on to the info step, or through showMessage as
 * a toast. The view is attached in onViewCreated and detached in onDestroyView, so the presenter
 * holds this fragment only while its view exists.
 */
package ir.mimelin.android.ui.profile.sections.identityVerification.verification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import identity.verification.navigation.IdentityVerificationFragmentArgs
import identity.verification.navigation.IdentityVerificationFragmentDirections
import identity.verification.navigation.IdentityVerificationMvpView
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerifyCodeEditText
import ir.talrolor.android.ui.profile.sections.identityVerification.verification.presenter.IdentityVerificationMvpPresenter

/**
 * The SMS-code step: the code the server sent, typed into its boxes, confirms the phone; then the
 * sent details are shown.
 */
class IdentityVerificationFragment : Fragment(), IdentityVerificationMvpView {

    /**
     * Injected in onAttach, before onViewCreated attaches this fragment to it.
     */
    lateinit var presenter: IdentityVerificationMvpPresenter<IdentityVerificationMvpView>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_identity_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.attachView(this)
        val code = view.findViewById<VerifyCodeEditText>(R.id.et_identity_code)!!
        // The complete callback and the verify button both send the boxes' current text, so
        // verifying works either way.
        code.setOnCompleteListener { presenter.verify(code.text) }
        view.findViewById<Button>(R.id.btn_identity_verify)!!.setOnClickListener { presenter.verify(code.text) }
        view.findViewById<Button>(R.id.btn_identity_resend)!!.setOnClickListener { presenter.resendSms() }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onVerified() {
        // requireArguments throws if the fragment was opened without arguments. The response this
        // step was opened with is forwarded unchanged.
        val response = IdentityVerificationFragmentArgs.fromBundle(requireArguments()).identityVerificationResponse
        NavHostFragment.findNavController(this)
            .navigate(IdentityVerificationFragmentDirections.actionToVerifyIdentityInfo(response))
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
