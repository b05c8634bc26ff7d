package ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import identity.verification.form.navigation.IdentityVerificationFormFragmentArgs
import identity.verification.form.navigation.IdentityVerificationFormFragmentDirections
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView

/**
 * The identity form, filled from what the server already has; sending it leads to the SMS-code step.
 */
class IdentityVerificationFormFragment : Fragment(), IdentityVerificationFormMvpView {

    lateinit var presenter: IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_identity_verification_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.attachView(this)
        val known = IdentityVerificationFormFragmentArgs.fromBundle(requireArguments())
            .identityVerificationResponse.data?.identityVerification
        val fields = FIELDS.map { view.findViewById<EditText>(it)!! }
        if (known != null) {
            listOf(known.firstName, known.lastName, known.nationalId, known.bank?.iban ?: "")
                .forEachIndexed { i, text -> fields[i].setText(text) }
        }
        view.findViewById<Button>(R.id.btn_identity_submit)!!.setOnClickListener {
            val (first, last, nationalId, iban) = fields.map { it.text.toString().trim() }
            presenter.submit(first, last, nationalId, iban)
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSubmitted(response: IdentityVerificationResponse) {
        NavHostFragment.findNavController(this)
            .navigate(IdentityVerificationFormFragmentDirections.actionToIdentityVerification(response))
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        private val FIELDS = listOf(R.id.et_identity_first_name, R.id.et_identity_last_name,
            R.id.et_identity_national_id, R.id.et_identity_iban)
    }
}
