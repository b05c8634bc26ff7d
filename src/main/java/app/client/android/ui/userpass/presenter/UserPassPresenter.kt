package app.client.android.ui.userpass.presenter

import app.ui.base.presenter.BasePresenter2

/**
 * The presenter of the username-and-password settings screen; holds its view while attached.
 */
open class UserPassPresenter<V> : BasePresenter2<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
    }
}
