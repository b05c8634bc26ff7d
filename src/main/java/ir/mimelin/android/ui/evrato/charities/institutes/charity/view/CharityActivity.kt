/*
 * Hosts CharityFragment in one container and passes it the whole intent extras as its arguments,
 * so the fragment finds the charity under EXTRA_CHARITY. Fragment injection is routed only to
 * CharityFragment.
 */
package ir.mimelin.android.ui.evrato.charities.institutes.charity.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.evrato.charities.di.charity.inject.FragmentInjector
import app.evrato.charities.di.charity.view.CharityFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.PresenterActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * One charity (the intent's "charity" extra, a charity.model.Charity) and a donation to it, in
 * CharityFragment, paid through this screen's presenter (PresenterActivity's) and invoice sheet.
 */
class CharityActivity : PresenterActivity(), HasSupportFragmentInjector {

    lateinit var fragmentInjector: FragmentInjector<CharityFragment>

    /**
     * Any fragment that is not a CharityFragment is passed over without injection.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> =
        AndroidInjector { fragment -> if (fragment is CharityFragment) fragmentInjector.inject(fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.cards_content })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.cards_content, CharityFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_CHARITY = "charity"
    }
}
