package ir.mimelin.android.ui.base.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection

/**
 * A screen that is injected as it is created and shows its page, if it has one, as its whole
 * content, added on its first start.
 */
abstract class ContentPageActivity : PresenterActivity() {

    /** The page this screen shows; null for a screen that shows none. */
    protected open fun page(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            page()?.let { supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow() }
        }
    }
}
