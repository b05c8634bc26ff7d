/*
 * Declares the detail screen's two server calls, both keyed by a request identifier.
 */
package insurance.dana.detail

import app.ui.base.presenter.BasePresenter2

interface DanaDetailMvpPresenter<V : DanaDetailMvpView> : BasePresenter2<V> {
    fun updateRequest(identifier: String, data: Map<String, String>)

    fun loadPdf(identifier: String)
}
