/*
 * Presenter of the vehicle insurance introduction with no behaviour of its own; it only combines
 * the base presenter with the screen's presenter contract.
 */
package app.insurance.vehicle.introduction.di

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class VehicleIntroductionPresenter<V : VehicleIntroductionMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleIntroductionMvpPresenter<V>
