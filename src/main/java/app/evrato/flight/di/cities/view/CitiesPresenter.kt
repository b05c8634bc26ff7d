package app.evrato.flight.di.cities.view

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.flight.model.Airport
import app.flight.model.AirportsResponse
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The cities list: the airports a search found. */
interface CitiesMvpView : MvpView {
    fun showAirports(airports: List<Airport>)
}

class CitiesPresenter<V : CitiesMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    private var search: Disposable? = null

    /** The airports the recent searches left from, latest first. */
    fun recentOrigins(): List<Airport> = dataManager.getRecentSearches().mapNotNull { it.origin }

    /** Keeps a search's origin among the recent searches. */
    fun saveOrigin(airport: Airport) = dataManager.setOriginAirport(airport)

    /** The airports whose name, city or code matches; a search still running is dropped for it. */
    fun search(match: String) {
        search?.let { compositeDisposable.remove(it) }
        search = dataManager.searchAirports(match.trim())
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<AirportsResponse>(mvpView) {
                override fun onNext(t: AirportsResponse) {
                    mvpView?.showAirports(t.data?.airports ?: emptyList())
                }
            }).also { compositeDisposable.add(it) }
    }
}
