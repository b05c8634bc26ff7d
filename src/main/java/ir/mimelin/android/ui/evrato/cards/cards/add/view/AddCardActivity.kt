/*
 * Hosts AddCardView in a single container and acts as the presenter's AddCardCardView, closing
 * when told a card was added. The presenter is attached in onCreate and detached in onDestroy.
 */
package ir.mimelin.android.ui.evrato.cards.cards.add.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardMvpPresenter
import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView
import app.core.android.ui.vitrin.cards.add.members.AddCardView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * Holds the add-card form (AddCardView) and closes once it has saved a card, telling the card
 * widgets.
 */
class AddCardActivity : BaseActivity(), HasSupportFragmentInjector, AddCardCardView {

    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var presenter: AddCardCardMvpPresenter<AddCardCardView>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        title = getString(R.string.add_card)
        presenter.attachView(this)
        setPresenter(presenter)
        setContentView(FrameLayout(this).apply { id = R.id.cards_content })
        if (savedInstanceState == null) {
            // Only on first creation; after a configuration change the fragment manager restores
            // the existing AddCardView.
            supportFragmentManager.beginTransaction().replace(R.id.cards_content, AddCardView()).commitNow()
        }
    }

    /**
     * Calls updateWidgets before finish, then returns to the starting screen, such as
     * CardsListActivity, which reloads cards in onResume.
     */
    override fun onCardAdded() {
        updateWidgets()
        finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
