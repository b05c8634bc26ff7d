/*
 * Shows, in a single text view, the bank that the injected presenter finds for an IBAN. The host
 * calls onShebaChanged with the text so far, and the presenter answers through showBank.
 */
package app.core.android.ui.vitrin.cards.sheba.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterMvpPresenter
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R

/**
 * Shows the bank that an IBAN's bank code names.
 */
class BankCardFilterView : Fragment(), BankCardFilterPresenter {

    lateinit var presenter: BankCardFilterMvpPresenter<BankCardFilterPresenter>

    private var bank: TextView? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        // bank is kept so showBank can set it, and it is cleared in onDestroyView so late answers
        // change nothing.
        return TextView(requireContext()).apply { id = R.id.cards_bank }.also { bank = it }
    }

    /**
     * Must come after onAttach, since presenter is lateinit and throws until injected.
     */
    fun onShebaChanged(sheba: String) = presenter.onShebaChanged(sheba)

    override fun showBank(bankName: String?) {
        // A null bank name, as for a code not yet typed, shows as empty text.
        bank?.text = bankName ?: ""
    }

    override fun onDestroyView() {
        presenter.detachView()
        bank = null
        super.onDestroyView()
    }
}
