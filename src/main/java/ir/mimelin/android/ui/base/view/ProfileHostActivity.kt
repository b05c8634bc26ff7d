package ir.mimelin.android.ui.base.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import dagger.android.AndroidInjection
import javax.inject.Inject
import ir.mimelin.android.R

/**
 * A screen in the profile host layout: injected as it is created, with its page, if it has one,
 * added on its first start.
 */
abstract class ProfileHostActivity : BaseActivity() {

    /** Its presenter: the DI root injects it into every screen on this base, as Dagger fills a superclass's fields. */
    @Inject
    lateinit var screenPresenter: BasePresenter<MvpView>

    /** The page this screen shows; null for a screen that shows none. */
    protected open fun page(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        screenPresenter.attachView(this)
        setPresenter(screenPresenter)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            page()?.let { supportFragmentManager.beginTransaction().add(R.id.profile_host, it).commit() }
        }
    }

    override fun onDestroy() {
        screenPresenter.detachView()
        super.onDestroy()
    }
}
