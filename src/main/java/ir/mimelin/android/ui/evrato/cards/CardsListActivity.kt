/*
 * Builds a scrolling screen with add-card and add-IBAN buttons above a card list and an IBAN list.
 * Both lists are refilled in onResume, so items added on the opened screens show on return. Cards
 * come straight from presenter.getCards; IBANs arrive later through onUserInfoReceived after
 * loadIbans. Removing a card redraws from the list removeCard returns. Removing an IBAN only calls
 * the presenter, and this screen redraws IBANs only in onUserInfoReceived.
 */
package ir.mimelin.android.ui.evrato.cards

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cards.list.injection.CardsListMvpPresenter
import app.model.UserInfoResponse
import app.ui.base.fragment.MvpView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity
import ir.mimelin.android.ui.evrato.cards.myCards.add.view.AddShebaActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's saved cards and IBANs, each with a remove button; opens the add-card and add-IBAN
 * screens.
 */
class CardsListActivity : BaseActivity(), HasSupportFragmentInjector, MvpView {

    /**
     * Served to fragments that ask for support injection.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var presenter: CardsListMvpPresenter<MvpView>

    private lateinit var list: LinearLayout

    private lateinit var ibans: LinearLayout

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter and androidInjector are set before
        // they are used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        title = getString(R.string.my_cards)
        presenter.attachView(this)
        setPresenter(presenter)
        list = LinearLayout(this).apply { id = R.id.cards_list; orientation = LinearLayout.VERTICAL }
        ibans = LinearLayout(this).apply { id = R.id.cards_ibans; orientation = LinearLayout.VERTICAL }
        val screen = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        screen.addView(Button(this).apply {
            setText(R.string.add_card)
            setOnClickListener { startActivity(Intent(this@CardsListActivity, AddCardActivity::class.java)) }
        })
        screen.addView(Button(this).apply {
            setText(R.string.add_sheba)
            setOnClickListener { startActivity(Intent(this@CardsListActivity, AddShebaActivity::class.java)) }
        })
        screen.addView(list)
        screen.addView(ibans)
        setContentView(ScrollView(this).apply { addView(screen) })
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, e.g. after AddCardActivity
        // finishes.
        showCards(presenter.getCards())
        presenter.loadIbans()
    }

    private fun showCards(cards: List<DebitCard>) {
        list.removeAllViews()
        // A null persianName prints as an empty string, so that row starts with a space before the
        // card number.
        cards.forEach { card -> addRow(list, "${card.persianName ?: ""} ${card.cardNumber}") { showCards(presenter.removeCard(card)) } }
    }

    override fun onUserInfoReceived(result: UserInfoResponse?) {
        ibans.removeAllViews()
        // Cleared first, so a null result, data or ibans list leaves the IBAN section empty.
        result?.data?.ibans?.forEach { account -> addRow(ibans, account.toDisplayString()) { presenter.removeIban(account.iban) } }
    }

    /**
     * Each row is a horizontal LinearLayout, the default orientation. The text takes the remaining
     * width (width 0, weight 1), and the remove button sits at the end.
     */
    private fun addRow(rows: LinearLayout, shown: String, remove: () -> Unit) {
        rows.addView(LinearLayout(this).apply {
            addView(TextView(context).apply { text = shown },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                setText(R.string.remove)
                setOnClickListener { remove() }
            })
        })
    }

    override fun onDestroy() {
        // Detached before super so the presenter no longer calls into this finished activity.
        presenter.detachView()
        super.onDestroy()
    }
}
