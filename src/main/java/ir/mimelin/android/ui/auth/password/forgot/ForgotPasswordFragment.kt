package ir.mimelin.android.ui.auth.password.forgot

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsFragment
import ir.mimelin.android.widget.VerifyCodeEditText

/**
 * The login's forgotten password: the server sends a code by SMS to the phone (argument "phone",
 * auth/password/forgot); that code and a new password set it (auth/password/change/token), and
 * the login shows again.
 */
class ForgotPasswordFragment : ServerCallsFragment(R.layout.fragment_forgot_password) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = requireArguments().getString(PHONE, "")
        calls.run(requireContext(), { forgotPassword(phone) }) { ServerCalls.toast(requireContext(), it.message) }
        view.findViewById<View>(R.id.btn_forgot_save)!!.setOnClickListener {
            val code = view.findViewById<VerifyCodeEditText>(R.id.forgot_code)!!.text
            val password = view.findViewById<EditText>(R.id.et_forgot_password)!!.text.toString()
            calls.run(requireContext(), { changePasswordWithToken(phone, code, password) }) {
                ServerCalls.toast(requireContext(), it.message)
                if (it.isSuccess) parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        private const val PHONE = "phone"

        fun newInstance(phone: String) = ForgotPasswordFragment().apply { arguments = Bundle().apply { putString(PHONE, phone) } }
    }
}
