package ir.mimelin.android.ui.profile

import app.api.service.serverMessage
import android.content.Context
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.ui.base.view.ProfileHostActivity

/**
 * The profile screens' calls to the server: each runs on the app's schedulers, its answer goes to
 * the screen and a failure shows as a toast; [clear] drops the calls still running.
 */
class ServerCalls(val dataManager: CardStorage, private val schedulerProvider: SchedulerProvider) {

    private val disposables = CompositeDisposable()

    fun <T : Any> run(context: Context, call: CardStorage.() -> Single<T>, done: (T) -> Unit) {
        disposables.add(dataManager.call().compose(schedulerProvider.getSchedulerTransformer<T>())
            .subscribe(done) { toast(context, it.serverMessage()) })
    }

    fun clear() = disposables.clear()

    companion object {
        fun toast(context: Context, message: String?) = Toast.makeText(context, message ?: "", Toast.LENGTH_LONG).show()
    }
}

/** A page of one layout that its injector hands [calls]; the calls still running stop with its view. */
abstract class ServerCallsFragment(@LayoutRes layout: Int) : Fragment(layout) {

    lateinit var calls: ServerCalls

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        calls.clear()
        super.onDestroyView()
    }
}

/** A profile host screen that its injector hands [calls]; the calls still running stop with it. */
abstract class ServerCallsActivity : ProfileHostActivity() {

    lateinit var calls: ServerCalls

    override fun onDestroy() {
        calls.clear()
        super.onDestroy()
    }
}
