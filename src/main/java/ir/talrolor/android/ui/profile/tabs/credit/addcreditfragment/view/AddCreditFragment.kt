package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import ir.mimelin.android.R
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment
import transaction.api.AddCreditRequest

/**
 * The add-credit form, hosted by AddCreditActivity; injected through AddCreditSubcomponent. The
 * amount in toman (the credit the wallet asked for, if it did) goes to the screen's presenter as an
 * AddCreditRequest, whose invoice the screen shows and pays.
 */
class AddCreditFragment : AddCreditFieldTarget() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_credit, container, false)

    override fun initViews(view: View) {
        val amount = view.findViewById<EditText>(R.id.et_credit_amount)!!
        requireActivity().intent.getStringExtra(WalletFragment.CREDIT_NEED_TO_INCREASE)?.let { amount.setText(it) }
        view.findViewById<View>(R.id.btn_add_credit)!!.setOnClickListener {
            getActivity2()?.getBasePresenter()?.sendAddCredit(AddCreditRequest().apply {
                info = amount.text.toString().trim()
                requestTitle = getString(R.string.add_credit)
            })
        }
    }
}
