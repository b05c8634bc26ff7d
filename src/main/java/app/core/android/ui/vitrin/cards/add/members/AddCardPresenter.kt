package app.core.android.ui.vitrin.cards.add.members

import app.ui.base.fragment.MvpView

/**
 * The add-card form, as its presenter sees it.
 */
interface AddCardPresenter : MvpView {

    fun onCardSaved()

    fun showCardNumberError()
}
