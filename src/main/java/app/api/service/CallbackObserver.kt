package app.api.service

import app.ui.base.fragment.MvpView
import io.reactivex.observers.DisposableSingleObserver
import ir.mimelin.android.R
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * Observer of one API call on behalf of a screen. A result goes to onSuccess (by default to
 * onNext); a failure hides the loading, asks for login on 401 and otherwise shows the server's
 * message, or the local connection message when isLocalMessage or when the server gave none.
 */
abstract class CallbackObserver<T>(
    private val view: MvpView?,
    private val showErrorMessage: Boolean = true,
    private val isLocalMessage: Boolean = false
) : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T) {
        onNext(t)
    }

    protected open fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        view?.hideLoading()
        if (e is HttpException && e.code() == 401) {
            view?.onLoginRequested(true)
            return
        }
        if (!showErrorMessage) return
        val message = if (e is HttpException && !isLocalMessage) bodyMessage(e) else null
        if (message.isNullOrEmpty()) {
            if (e is IOException || e is HttpException) view?.showMessage(R.string.connection_error)
        } else {
            view?.showMessage(message)
        }
    }
}

private fun bodyMessage(e: HttpException): String? = try {
    JSONObject(e.response()?.errorBody()?.string() ?: "").optString("message")
} catch (ex: Exception) {
    null
}

/** The server's message of an error answer (its body's `message`), else the error's own message. */
fun Throwable.serverMessage(): String =
    (this as? HttpException)?.let { bodyMessage(it) }.takeUnless { it.isNullOrEmpty() } ?: localizedMessage ?: toString()
