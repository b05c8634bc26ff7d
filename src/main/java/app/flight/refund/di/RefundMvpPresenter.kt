package app.flight.refund.di

import app.ui.base.presenter.BasePresenter2

/** RefundActivity's presenter; each step's fragment has its own. */
interface RefundMvpPresenter<V> : BasePresenter2<V>
