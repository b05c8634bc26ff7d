package app.ui.base.presenter

/**
 * A screen's presenter. The screen bases call the members below; presenters override those
 * their screens use.
 */
interface BasePresenter2<V> {

    fun attachView(mvpView: V)

    fun detachView()
}
