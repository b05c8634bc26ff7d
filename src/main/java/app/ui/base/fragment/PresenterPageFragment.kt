package app.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.base.presenter.BasePresenter2
import dagger.android.support.AndroidSupportInjection

/**
 * A page whose view is an empty frame: it is injected on attach and is its presenter's view while
 * its own view exists.
 */
abstract class PresenterPageFragment<V> : Fragment() {

    protected abstract val pagePresenter: BasePresenter2<V>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagePresenter.attachView(this as V)
    }

    override fun onDestroyView() {
        pagePresenter.detachView()
        super.onDestroyView()
    }
}
