/*
 * Logs in with the SMS code. Injection in onAttach fills the storage and scheduler fields, and
 * onViewCreated routes both the code box's completion and the login button to login. login's
 * subscription goes into a disposable set that onDestroyView clears, so a reply that arrives after
 * the view is gone is dropped.
 */
package ir.mimelin.android.ui.auth.verify.view

import app.api.service.serverMessage
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.LoginMode
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.service.AppFirebaseMessagingService
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import ir.mimelin.android.widget.VerifyCodeEditText

/**
 * The login's second step: the code sent by SMS to the phone (argument "phone"), typed into its
 * boxes, logs in (v2/auth/otp/login) once the last box is filled or login is tapped; the
 * session's tokens are stored and the login screen goes on (AuthActivity.onLoggedIn).
 */
class VerifyFragment : Fragment() {

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    /**
     * Injection runs before super.onAttach, so dataManager and schedulerProvider are set before
     * any view code or login reads them; reading either lateinit field earlier throws.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<VerifyCodeEditText>(R.id.et_verify_code)!!
        // Filling the last box and tapping the button both call login with the box's current text,
        // and each call sends its own request.
        code.setOnCompleteListener { login(code.text) }
        view.findViewById<Button>(R.id.btn_verify_login)!!.setOnClickListener { login(code.text) }
    }

    private fun login(code: String) {
        // requireArguments throws if no arguments were set; if the key is missing, the phone sent
        // is empty.
        val phone = requireArguments().getString(PHONE, "")
        disposables.add(dataManager.loginWithOtp(mutableMapOf("phone" to phone, "code" to code))
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                val data = response.data
                // A reply counts as a login only when it succeeds and carries data; a success
                // without data falls to the wrong-code branch, like a failure.
                if (response.isSuccess && data != null) {
                    // The tokens are stored before the messaging token is posted and before
                    // onLoggedIn, which may finish this activity.
                    dataManager.setCredentials(LoginMode.LOGGED_IN_MODE_SERVER, data.accessToken, data.refreshToken, data.tokenType)
                    // The messaging token kept before the login is posted now.
                    dataManager.getFcmToken().takeIf { it.isNotEmpty() }?.let { AppFirebaseMessagingService.postNotificationId(dataManager, it) }
                    (requireActivity() as AuthActivity).onLoggedIn()
                } else {
                    // Any unsuccessful or data-less reply shows the same wrong-code text; the
                    // server's message is shown only when the call itself errors.
                    toast(getString(R.string.wrong_code))
                }
            }, { toast(it.serverMessage()) }))
    }

    /**
     * requireContext throws once the fragment is detached; because onDestroyView disposes pending
     * logins, their replies do not reach this after the view is destroyed.
     */
    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /**
     * Disposing here, rather than in onDestroy, stops a pending login as soon as the view goes, so
     * its callbacks never call requireActivity or requireContext on a fragment with no view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val PHONE = "phone"

        /**
         * Stores the phone under PHONE, which login reads back.
         */
        fun newInstance(phone: String) = VerifyFragment().apply { arguments = Bundle().apply { putString(PHONE, phone) } }
    }
}
