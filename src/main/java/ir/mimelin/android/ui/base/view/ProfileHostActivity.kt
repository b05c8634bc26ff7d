package ir.mimelin.android.ui.base.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import ir.mimelin.android.R

/**
 * A screen in the profile host layout: injected as it is created, with its page, if it has one,
 * added on its first start.
 */
abstract class ProfileHostActivity : PresenterActivity() {

    /** The page this screen shows; null for a screen that shows none. */
    protected open fun page(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            page()?.let { supportFragmentManager.beginTransaction().add(R.id.profile_host, it).commit() }
        }
    }
}
