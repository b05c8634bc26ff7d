package app.core.android.ui.vitrin.cards.add.card.presenter

import app.ui.base.presenter.BasePresenter2

/**
 * The add-card screen's presenter; the form in its fragment does the saving.
 */
interface AddCardCardMvpPresenter<V> : BasePresenter2<V>
