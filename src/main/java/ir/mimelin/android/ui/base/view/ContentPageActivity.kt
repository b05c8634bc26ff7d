package ir.mimelin.android.ui.base.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * A screen that is injected as it is created and shows its page, if it has one, as its whole
 * content, added on its first start.
 */
abstract class ContentPageActivity : BaseActivity() {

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
        if (savedInstanceState == null) {
            page()?.let { supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow() }
        }
    }

    override fun onDestroy() {
        screenPresenter.detachView()
        super.onDestroy()
    }
}
