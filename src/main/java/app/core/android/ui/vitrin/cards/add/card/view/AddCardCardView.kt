package app.core.android.ui.vitrin.cards.add.card.view

import app.ui.base.fragment.MvpView

/**
 * The add-card screen, told when its form has saved a card.
 */
interface AddCardCardView : MvpView {

    fun onCardAdded()
}
