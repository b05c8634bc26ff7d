package app.insurance.vehicle.body.preview.di

import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class VehicleBodyPreviewPresenter<V : VehicleBodyPreviewMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleBodyPreviewMvpPresenter<V>
