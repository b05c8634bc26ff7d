package ir.talrolor.android.ui.profile.tabs.others.identifiercode.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.model.RefererBody
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsFragment

/**
 * The identifier code, hosted by IdentifierCodeActivity: the code of the one who referred the
 * user, sent once (user/referer); a referrer the server already has is shown and can't change.
 */
class IdentifierCodeFragment : ServerCallsFragment(R.layout.fragment_identifier_code) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<EditText>(R.id.et_referrer_code)!!
        val send = view.findViewById<View>(R.id.btn_send_referrer)!!
        calls.run(requireContext(), { getUserInfo() }) {
            val referrer = it.data?.referrer.orEmpty()
            if (referrer.isNotEmpty()) code.setText(referrer)
            code.isEnabled = referrer.isEmpty()
            send.isEnabled = referrer.isEmpty()
        }
        send.setOnClickListener {
            calls.run(requireContext(), { updateReferer(RefererBody(code.text.toString().trim())) }) {
                ServerCalls.toast(requireContext(), it.message)
                code.isEnabled = !it.isSuccess
                send.isEnabled = !it.isSuccess
            }
        }
    }
}
