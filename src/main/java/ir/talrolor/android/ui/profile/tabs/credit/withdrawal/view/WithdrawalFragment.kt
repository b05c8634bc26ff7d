/*
 * Loads the user's IBANs once per view into a RadioGroup, one button per account. The button
 * clicked later maps its id back to an index in accounts. The amount typed in toman is multiplied
 * by 10 and passed with the account to startRequest. Pending calls are cleared when the view is
 * destroyed.
 */
package ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.model.user.BankAccount
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import transaction.api.WithdrawalRequest

/**
 * The withdrawal form, hosted by WithdrawalActivity: one of the user's IBANs (user/info) and an
 * amount in toman make a WithdrawalRequest, which the screen shows for confirmation and sends.
 */
class WithdrawalFragment : BaseFragment() {

    /**
     * Must be set before initViews runs, since initViews uses it at once.
     */
    lateinit var calls: ServerCalls

    /**
     * Empty until user info arrives, so a click before then finds no account and shows the
     * choose_iban toast.
     */
    private var accounts: List<BankAccount> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_withdrawal, container, false)

    override fun initViews(view: View) {
        val ibans = view.findViewById<RadioGroup>(R.id.withdrawal_ibans)!!
        calls.run(requireContext(), { getUserInfo() }) { response ->
            accounts = response.data?.ibans.orEmpty()
            // Ids start at 1 so the lookup below subtracts 1: button id 1 is accounts[0]. With
            // nothing checked the id is -1, the index -2, and getOrNull gives null.
            accounts.forEachIndexed { i, account ->
                ibans.addView(RadioButton(requireContext()).apply { id = i + 1; text = account.toDisplayString() })
            }
        }
        view.findViewById<View>(R.id.btn_withdraw)!!.setOnClickListener {
            // Empty or non-numeric input becomes 0.
            val toman = view.findViewById<EditText>(R.id.et_withdrawal_amount)!!.text.toString().trim().toLongOrNull() ?: 0L
            val account = accounts.getOrNull(ibans.checkedRadioButtonId - 1)
                ?: return@setOnClickListener ServerCalls.toast(requireContext(), getString(R.string.choose_iban))
            // The amount is sent as a string ten times the toman value: 1500 becomes "15000".
            startRequest(WithdrawalRequest().apply { credit = account; info = (toman * 10).toString() })
        }
    }

    override fun onDestroyView() {
        // Drops pending calls so their callbacks don't touch this destroyed view.
        calls.clear()
        super.onDestroyView()
    }
}
