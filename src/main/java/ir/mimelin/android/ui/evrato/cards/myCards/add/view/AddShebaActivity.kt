/*
 * Builds a form with IBAN, first name and last name fields, a save button, and a container between
 * them for a BankCardFilterView fragment. Every change to the IBAN text is forwarded to that
 * fragment. Save passes the three texts to the presenter, which replies through onShebaAdded,
 * showShebaError or showMessage.
 */
package ir.mimelin.android.ui.evrato.cards.myCards.add.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardMvpPresenter
import app.core.android.ui.vitrin.cards.sheba.add.view.AddShebaCardView
import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * Adds the user's IBAN (sheba) with the holder's name; BankCardFilterView names its bank as it
 * is typed.
 */
class AddShebaActivity : BaseActivity(), HasSupportFragmentInjector, AddShebaCardView {

    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var presenter: AddShebaCardMvpPresenter<AddShebaCardView>

    private lateinit var sheba: EditText

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        title = getString(R.string.add_sheba)
        presenter.attachView(this)
        setPresenter(presenter)
        // Created on every onCreate and placed with replace. After recreation it therefore
        // supersedes any restored instance, so the text watcher talks to the fragment on screen.
        val bank = BankCardFilterView()
        sheba = EditText(this).apply { id = R.id.cards_sheba; setHint(R.string.sheba_number) }
        sheba.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Sends the whole current text after every edit, not just the changed part.
            override fun afterTextChanged(s: Editable?) = bank.onShebaChanged(s.toString())
        })
        val firstName = EditText(this).apply { id = R.id.cards_first_name; setHint(R.string.first_name) }
        val lastName = EditText(this).apply { id = R.id.cards_last_name; setHint(R.string.last_name) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(sheba, firstName, lastName).forEach { addView(it) }
            // Holds the bank filter fragment between the name fields and the save button.
            addView(FrameLayout(context).apply { id = R.id.cards_content })
            addView(Button(context).apply {
                id = R.id.cards_save
                setText(R.string.save)
                setOnClickListener {
                    // Passes the texts exactly as typed; nothing is trimmed or checked here.
                    presenter.addSheba(sheba.text.toString(), firstName.text.toString(), lastName.text.toString())
                }
            })
        })
        // commitNow attaches the fragment before onCreate returns, so it is in place before the
        // user can type.
        supportFragmentManager.beginTransaction().replace(R.id.cards_content, bank).commitNow()
    }

    /**
     * Shows a short toast, then closes and returns to the starting screen.
     */
    override fun onShebaAdded() {
        Toast.makeText(this, R.string.sheba_added, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Marks the IBAN field itself with the error text rather than showing a toast.
     */
    override fun showShebaError() {
        sheba.error = getString(R.string.sheba_error)
    }

    /**
     * Uses a long toast so server-provided text stays up longer than the success toast.
     */
    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
