package ir.mimelin.android.ui.main.presenter

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.BuildConfig
import ir.mimelin.android.ui.base.view.BaseActivity
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Main's presenter: each start sends the handshake with the app's version, and the answer's HTTP
 * status says whether the post-update dialog opens (304: the server already saw this version from
 * this device).
 */
class MainPresenter<V : BaseActivity>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** statusCode is 304 until the handshake answers, so nothing opens before it. */
    fun handshake(deviceId: String) {
        statusCode = HttpURLConnection.HTTP_NOT_MODIFIED
        compositeDisposable.add(dataManager.handshake(mapOf("appVersion" to BuildConfig.VERSION_NAME, "deviceUID" to deviceId))
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ answered(HttpURLConnection.HTTP_OK) }, { if (it is HttpException) answered(it.code()) }))
    }

    private fun answered(status: Int) {
        statusCode = status
        mvpView?.showPostUpdateDialog()
    }
}
