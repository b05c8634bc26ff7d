package ir.mimelin.android.ui.evrato.charities.presenter

import app.ui.base.presenter.BasePresenter2

interface CharitiesMvpPresenter<V> : BasePresenter2<V> {

    fun onAttach(mvpView: V)

    fun onDetach()

    /** Loads the charity showcase (products/charity/showcase/all) into the view. */
    fun loadData()
}
