/*
 * Builds the add-card form in code as a vertical column of card number, holder name, own-card box
 * and save button, and sends the typed values to the injected presenter on save. The presenter is
 * attached when the view is made and detached when it goes. It answers with either a number error
 * or a saved card.
 */
package app.core.android.ui.vitrin.cards.add.members

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView
import app.core.android.ui.vitrin.cards.add.presenter.AddCardMvpPresenter
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R

/**
 * The add-card form: number, holder and whether the card is the user's own.
 */
class AddCardView : Fragment(), AddCardPresenter {

    lateinit var presenter: AddCardMvpPresenter<AddCardPresenter>

    private lateinit var number: EditText

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so presenter is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Attaching here, paired with detachView in onDestroyView, keeps the presenter from
        // calling a view whose widgets are gone.
        presenter.attachView(this)
        // number is a field because showCardNumberError sets its error; the other widgets are read
        // only by the save click.
        number = EditText(context).apply { id = R.id.cards_number; setHint(R.string.card_number) }
        val owner = EditText(context).apply { id = R.id.cards_owner; setHint(R.string.card_owner) }
        val own = CheckBox(context).apply { id = R.id.cards_own; setText(R.string.own_card) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(number, owner, own).forEach { addView(it) }
            addView(Button(context).apply {
                id = R.id.cards_save
                setText(R.string.save)
                setOnClickListener {
                    // The text goes as typed; the presenter strips spaces and dashes and accepts
                    // only 16 digits.
                    presenter.saveCard(number.text.toString(), owner.text.toString(), own.isChecked)
                }
            })
        }
    }

    /**
     * The host activity hears of the card only when it implements AddCardCardView; otherwise
     * nothing follows.
     */
    override fun onCardSaved() {
        (activity as? AddCardCardView)?.onCardAdded()
    }

    override fun showCardNumberError() {
        number.error = getString(R.string.card_number_error)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
