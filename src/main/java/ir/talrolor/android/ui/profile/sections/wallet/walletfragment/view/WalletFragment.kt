/*
 * Fields come from AndroidSupportInjection in onAttach and are read only from onResume on. Each
 * onResume starts two independent requests: one fills the credit text and the other rebuilds the
 * entry list. Both subscriptions go into the fragment's own CompositeDisposable, which is cleared
 * when the view is destroyed so that no callback touches a dead view. Both buttons and the startup
 * extra go through open, which always puts the same extra key.
 */
package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view

import app.api.service.serverMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.cards.CardStorage
import app.main.core.ui.features.income.earn.adapter.RecentlyIncomesAdapter
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity

/**
 * The wallet tab of WalletActivity: the user's credit (user/info) over the wallet's entries
 * (user/wallet/details), fetched each time it shows, with the ways to add credit and to withdraw;
 * injected through WalletSubcomponent. Opened with the credit that must be increased
 * ("creditNeedToIncrease"), it opens add credit for that amount.
 */
class WalletFragment : WalletFieldTarget() {

    /**
     * Set by injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Cleared, not disposed, in onDestroyView: a cleared CompositeDisposable still accepts new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both fields are set before any later lifecycle
        // call.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_wallet_add_credit)!!.setOnClickListener { open(AddCreditActivity::class.java, null) }
        view.findViewById<View>(R.id.btn_wallet_withdraw)!!.setOnClickListener { open(WithdrawalActivity::class.java, null) }
        // The amount is read from the hosting activity's intent, not from fragment arguments.
        val need = requireActivity().intent.getStringExtra(CREDIT_NEED_TO_INCREASE)
        // Only on a first creation: after a rotation savedInstanceState is non-null, so add credit
        // is not opened a second time.
        if (savedInstanceState == null && need != null) open(AddCreditActivity::class.java, need)
    }

    override fun onResume() {
        super.onResume()
        // Without a view there is nowhere to show the results, so nothing is requested.
        val view = view ?: return
        // The credit is divided by 10 with integer division before formatting: a current of 12345
        // shows 1234, and a missing credit shows 0. On error the credit text shows the server
        // message instead.
        disposables.add(dataManager.getUserInfo().compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                view.findViewById<TextView>(R.id.tv_wallet_credit)!!.text =
                    getString(R.string.toman_amount, (response.data?.credit?.current ?: 0) / 10L)
            }, { view.findViewById<TextView>(R.id.tv_wallet_credit)!!.text = it.serverMessage() }))
        disposables.add(dataManager.getWalletDetails(1).compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                val list = view.findViewById<LinearLayout>(R.id.wallet_entries)!!
                // Emptied first so each resume replaces the entries rather than appending a second
                // copy.
                list.removeAllViews()
                // Each entry is bound into a new TextView; a missing list adds nothing.
                response.data?.walletDetails.orEmpty().forEach { list.addView(RecentlyIncomesAdapter.bind(TextView(requireContext()), it)) }
            }, { Toast.makeText(requireContext(), it.serverMessage(), Toast.LENGTH_SHORT).show() }))
    }

    /**
     * A null amount still puts the key, and getStringExtra then returns null, so add credit opens
     * with no preset amount.
     */
    private fun open(screen: Class<*>, amount: String?) =
        startActivity(Intent(requireContext(), screen).putExtra(CREDIT_NEED_TO_INCREASE, amount))

    override fun onDestroyView() {
        // Cleared before super so no pending reply writes to views being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val CREDIT_NEED_TO_INCREASE = "creditNeedToIncrease"
    }
}
