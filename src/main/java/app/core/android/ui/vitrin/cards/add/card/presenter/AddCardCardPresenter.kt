/*
 * Holds the add-card screen's view between attachView and detachView, making no calls of its own.
 */
package app.core.android.ui.vitrin.cards.add.card.presenter

import app.core.android.ui.vitrin.cards.add.card.view.AddCardCardView

class AddCardCardPresenter<V : AddCardCardView> : AddCardCardMvpPresenter<V> {

    var mvpView: V? = null

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
    }
}
