package ir.mimelin.android.ui.evrato.phone.internet.packages.view

import android.os.Bundle
import app.cards.CardStorage
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The internet package screen; its component injects nothing.
 */
class InternetPackageActivity : BaseActivity() {

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setPresenter(BasePresenter<MvpView>(dataManager, schedulerProvider, CompositeDisposable()).also { it.attachView(this) })
    }
}
