package ir.talrolor.android.ui.profile.tabs.others.changepass.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls

/**
 * The change-password form, hosted by ChangePasswordActivity: the current password and the new
 * one (auth/password/change); the server's answer is shown, and a change closes the screen.
 */
class ChangePasswordFragment : Fragment() {

    lateinit var calls: ServerCalls

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false)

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

    override fun onDestroyView() {
        calls.clear()
        super.onDestroyView()
    }
}
