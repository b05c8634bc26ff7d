package app.pages.presenter.contract

import app.pages.view.PagesView
import app.ui.base.presenter.BasePresenter2

/**
 * Narrows the view type to PagesView.
 */
interface PagePresenter<V: PagesView>: BasePresenter2<V> {
    fun loadPages()
}
