package ir.talrolor.android.ui.profile.tabs.others.edituser.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsFragment

/**
 * The edit-user form, hosted by EditUserInfoActivity: the user's name as the server has it
 * (user/info), saved back, once shown, with updateUserInfo; the server's answer is shown.
 */
class EditUserFragment : ServerCallsFragment(R.layout.fragment_edit_user) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<EditText>(R.id.et_user_name)!!
        val save = view.findViewById<View>(R.id.btn_save_user)!!
        calls.run(requireContext(), { getUserInfo() }) {
            name.setText(it.data?.name.orEmpty())
            save.isEnabled = true
        }
        save.setOnClickListener {
            calls.run(requireContext(), { updateUserInfo(mapOf("name" to name.text.toString())) }) {
                ServerCalls.toast(requireContext(), it.message)
            }
        }
    }
}
