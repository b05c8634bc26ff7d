/*
 * Reads the verification response from its navigation arguments and writes the name, national ID
 * and IBAN into one text view. The done button passes the same response object back to the status
 * screen, unchanged.
 */
package ir.mimelin.android.ui.profile.sections.identityVerification.verifyIdentityInfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoFragmentArgs
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoFragmentDirections
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoModuleTarget
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R

/**
 * Shows the details the user sent for verification; done leads back to the status step.
 */
class VerifyIdentityInfoFragment : Fragment() {

    lateinit var injector: VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injector field is set before the view is
        // created.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verify_identity_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val response = VerifyIdentityInfoFragmentArgs.fromBundle(requireArguments()).identityVerificationResponse
        val info = response.data?.identityVerification
        // Three lines: first and last name, national ID, then the IBAN or an empty line when there
        // is no bank record. A missing record leaves the text empty.
        view.findViewById<TextView>(R.id.tv_identity_info)!!.text = if (info == null) "" else
            "${info.firstName} ${info.lastName}\n${info.nationalId}\n${info.bank?.iban ?: ""}"
        view.findViewById<Button>(R.id.btn_identity_done)!!.setOnClickListener {
            // The response from the arguments is forwarded as is; nothing here asks the server
            // again.
            NavHostFragment.findNavController(this)
                .navigate(VerifyIdentityInfoFragmentDirections.actionToVerificationStatusFragment(response))
        }
    }
}
