package ir.mimelin.android.ui.base.view

import android.os.Bundle
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import javax.inject.Inject

/**
 * A BaseActivity with a presenter of its own while it lives: the DI root injects it into every
 * screen on this base, as Dagger fills a superclass's fields, so a payment's result shows on return.
 */
abstract class PresenterActivity : BaseActivity() {

    @Inject
    lateinit var screenPresenter: BasePresenter<MvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenPresenter.attachView(this)
        setPresenter(screenPresenter)
    }

    override fun onDestroy() {
        screenPresenter.detachView()
        super.onDestroy()
    }
}
