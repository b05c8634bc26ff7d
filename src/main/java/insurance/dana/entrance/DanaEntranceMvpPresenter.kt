package insurance.dana.entrance

import app.ui.base.presenter.BasePresenter2

interface DanaEntranceMvpPresenter<V : DanaEntranceMvpView> : BasePresenter2<V> {
    /** Registers a Mehr-e Dana request from the form's fields. */
    fun createRequest(data: Map<String, String>)
}
