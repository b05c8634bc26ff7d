package app.core.android.ui.vitrin.cards.sheba.add.view

import app.ui.base.fragment.MvpView

/**
 * The add-IBAN (sheba) screen, as its presenter sees it.
 */
interface AddShebaCardView : MvpView {

    fun onShebaAdded()

    fun showShebaError()
}
