/*
 * Builds the transfer form in code: one radio button per own card, plus inputs for the destination
 * card, the amount and the description. On next, the chosen card and a DebitCard made from the
 * typed destination number are kept in a bundle and sent to presenter.initiate. When the presenter
 * calls openFinalize, the bundle gets the identifier and the owner's name, the form is removed and
 * the finalize fragment takes its place. androidInjector serves that fragment's injection.
 */
package ir.mimelin.android.ui.evrato.moneytransfer.view

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.moneytransfer.presenter.MoneyTransferMvpPresenter
import app.moneytransfer.view.MoneyTransferMvpView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.moneytransfer.moneyTransferFinalize.view.MoneyTransferFinalizeFragment
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * Card-to-card transfer: pick one of the user's own cards, the destination card and the amount;
 * once the server has opened the transfer, MoneyTransferFinalizeFragment takes the form's place and
 * confirms it.
 */
class MoneyTransferActivity : BaseActivity(), HasSupportFragmentInjector, MoneyTransferMvpView {

    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var presenter: MoneyTransferMvpPresenter<MoneyTransferMvpView>

    /**
     * Holds the last submitted values between the next tap and openFinalize. It stays null until
     * the first tap, and openFinalize does nothing while it is null.
     */
    private var transfer: Bundle? = null

    private lateinit var form: LinearLayout

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        title = getString(R.string.money_transfer)
        presenter.attachView(this)
        setPresenter(presenter)
        val cards = presenter.getCards()
        val source = RadioGroup(this).apply { id = R.id.cards_source }
        cards.forEachIndexed { index, card ->
            source.addView(RadioButton(this).apply { id = index + 1; text = "${card.persianName ?: ""} ${card.cardNumber}" })
        }
        // The first card starts selected. With no cards nothing is checked, and next shows the
        // no-card message.
        if (cards.isNotEmpty()) source.check(1)
        val destination = EditText(this).apply { id = R.id.cards_destination; setHint(R.string.destination_card) }
        val amount = EditText(this).apply { id = R.id.cards_amount; setHint(R.string.amount_rial) }
        val description = EditText(this).apply { id = R.id.cards_description; setHint(R.string.description) }
        // A card widget's row opens this screen with its card: one of the user's own is the source,
        // another the destination (a saved card's id is its number).
        intent.getStringExtra(StackWidgetOriginCardProvider.extraCardId)?.let { cardId ->
            val own = cards.indexOfFirst { it.id == cardId }
            // indexOfFirst gives -1 when no own card matches, so the id goes into the destination
            // field instead.
            if (own >= 0) source.check(own + 1) else destination.setText(cardId)
        }
        setContentView(FrameLayout(this).apply {
            id = R.id.cards_content
            form = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                listOf(source, destination, amount, description).forEach { addView(it) }
                addView(Button(context).apply {
                    id = R.id.cards_next
                    setText(R.string.next)
                    setOnClickListener {
                        // With nothing checked the id is -1, so index -2 finds no card and the tap
                        // stops with a message.
                        val card = cards.getOrNull(source.checkedRadioButtonId - 1)
                            ?: return@setOnClickListener showMessage(getString(R.string.no_own_card))
                        // The typed number fills the first two arguments; openFinalize later sets
                        // ownerName through copy.
                        val destinationCard = DebitCard(destination.text.toString(), destination.text.toString(), "")
                        // Replaced on every tap, so openFinalize uses the latest submission.
                        transfer = Bundle().apply {
                            putSerializable("debitCard", card)
                            putString("amount", amount.text.toString())
                            putSerializable("destinationDebitCard", destinationCard)
                            putString("description", description.text.toString())
                        }
                        presenter.initiate(card, destinationCard, amount.text.toString(), description.text.toString())
                    }
                })
            }
            addView(form)
        })
    }

    override fun openFinalize(identifier: String, destinationOwnerName: String?) {
        val args = transfer ?: return
        args.putString("identifier", identifier)
        val destination = args.getSerializable("destinationDebitCard") as DebitCard
        // A new card goes under the same key with the reported owner name, or empty text when the
        // name is null.
        args.putSerializable("destinationDebitCard", destination.copy(ownerName = destinationOwnerName ?: ""))
        // The form is removed by hand because replace swaps only fragments in the container, not
        // plain views added to it.
        findViewById<FrameLayout>(R.id.cards_content)?.removeView(form)
        supportFragmentManager.beginTransaction()
            .replace(R.id.cards_content, MoneyTransferFinalizeFragment().apply { arguments = args })
            .commit()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
