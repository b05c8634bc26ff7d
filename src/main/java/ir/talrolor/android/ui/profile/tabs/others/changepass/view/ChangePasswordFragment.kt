package ir.talrolor.android.ui.profile.tabs.others.changepass.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsFragment

/**
 * The change-password form, hosted by ChangePasswordActivity: the current password and the new
 * one (auth/password/change); the server's answer is shown, and a change closes the screen.
 */
class ChangePasswordFragment : ServerCallsFragment(R.layout.fragment_change_password) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_change_password)!!.setOnClickListener {
            val old = view.findViewById<EditText>(R.id.et_old_password)!!.text.toString()
            val new = view.findViewById<EditText>(R.id.et_new_password)!!.text.toString()
            calls.run(requireContext(), { changePassword(old, new) }) {
                ServerCalls.toast(requireContext(), it.message)
                if (it.isSuccess) requireActivity().finish()
            }
        }
    }
}
