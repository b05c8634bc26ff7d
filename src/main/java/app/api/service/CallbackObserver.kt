package app.api.service

import app.ui.base.fragment.MvpView
import io.reactivex.observers.DisposableSingleObserver
import ir.mimelin.android.R
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * A presenter's observer of one API answer. The answer goes to onSuccess, which hands it to onNext.
 * An error hides the view's loading and, unless showErrorMessage is false, tells the view: no
 * connection as the no-internet dialog, a refused request as the server's message (or, with
 * isLocalMessage, the app's own words).
 */
abstract class CallbackObserver<T>(
    private val view: MvpView?,
    private val showErrorMessage: Boolean = true,
    private val isLocalMessage: Boolean = false
) : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T?) {
        if (t != null) onNext(t)
    }

    protected open fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        view?.hideLoading()
        if (!showErrorMessage || view == null) return
        val serverMessage = (e as? HttpException)?.response()?.errorBody()?.string()
            ?.let { runCatching { JSONObject(it).optString("message") }.getOrNull() }
        when {
            e is IOException -> view.showNoInternetDialog()
            isLocalMessage || serverMessage.isNullOrEmpty() -> view.showMessage(R.string.request_failed)
            else -> view.showMessage(serverMessage)
        }
    }
}
