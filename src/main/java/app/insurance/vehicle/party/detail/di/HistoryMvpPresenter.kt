/*
 * Presenter contract with three load calls for history, claims and years.
 */
package app.insurance.vehicle.party.detail.di

import app.ui.base.presenter.BasePresenter2

interface HistoryMvpPresenter<V : HistoryMvpView> : BasePresenter2<V> {
    fun loadHistory()
    fun loadClaims()
    fun loadYears()
}
