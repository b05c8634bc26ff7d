/*
 * Builds the confirm form in code from the navigation arguments: a summary of the source card, the
 * destination card with its owner's name, and the amount, followed by two inputs and a confirm
 * button. The presenter is attached while the view is created and detached when it is destroyed.
 * The confirm button passes the arguments and the typed PIN and CVV2 to finalize. The presenter
 * answers through showTransferDone or showMessage.
 */
package ir.mimelin.android.ui.evrato.moneytransfer.moneyTransferFinalize.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.moneytransfer.finalize.args.MoneyTransferFinalizeFragmentArgs
import app.moneytransfer.finalize.args.MoneyTransferFinalizeMvpView
import app.moneytransfer.finalize.presenter.MoneyTransferFinalizeMvpPresenter
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R

/**
 * Shows the opened transfer (from, to, amount) and confirms it with the second PIN and CVV2.
 */
class MoneyTransferFinalizeFragment : Fragment(), MoneyTransferFinalizeMvpView {

    lateinit var presenter: MoneyTransferFinalizeMvpPresenter<MoneyTransferFinalizeMvpView>

    private var result: TextView? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, as dagger-android expects for fragments, so presenter is
        // set before onCreateView reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // These are the values MoneyTransferActivity puts in the bundle in openFinalize, with the
        // destination owner's name already filled in.
        val args = MoneyTransferFinalizeFragmentArgs.fromBundle(requireArguments())
        presenter.attachView(this)
        val pin2 = EditText(context).apply { id = R.id.cards_pin2; setHint(R.string.pin2) }
        val cvv2 = EditText(context).apply { id = R.id.cards_cvv2; setHint(R.string.cvv2) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "${args.debitCard.cardNumber}\n${args.destinationDebitCard.cardNumber} ${args.destinationDebitCard.ownerName}\n${args.amount}"
            })
            addView(pin2)
            addView(cvv2)
            addView(Button(context).apply {
                id = R.id.cards_confirm
                setText(R.string.confirm)
                setOnClickListener { presenter.finalize(args, pin2.text.toString(), cvv2.text.toString()) }
            })
            // result lives only as long as the view and is cleared in onDestroyView, so a
            // showTransferDone arriving after that changes nothing.
            addView(TextView(context).apply { id = R.id.cards_result }.also { result = it })
        }
    }

    override fun showTransferDone(traceNumber: String?) {
        // A null trace number shows as empty text.
        result?.text = getString(R.string.transfer_done, traceNumber ?: "")
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        presenter.detachView()
        result = null
        super.onDestroyView()
    }
}
