/*
 * Loads the lists a vehicle detail screen picks from. Car types and insurance companies come from
 * the API, while construction years are built in memory. Each network call runs through the
 * scheduler transformer and is observed by a CallbackObserver bound to the current view. Its
 * subscription is then added to the shared CompositeDisposable. Results reach the view only
 * through the nullable mvpView, so calls made while no view is attached show nothing.
 */
package app.insurance.vehicle.party.detail.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.insurance.model.CarConstructionYear
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import thirdparty.insurance.response.CarTypesResponse
import thirdparty.insurance.response.CompaniesResponse

class HistoryPresenter<V : HistoryMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), HistoryMvpPresenter<V> {
    /**
     * Fetches third-party car types and passes them to showHistory. The loading indicator is shown
     * before the request and hidden on every onSuccess path.
     */
    override fun loadHistory() {
        mvpView?.showLoading()
        val disposableObserver = apiService.getThirdPartyCars()
            .compose(schedulerProvider.schedulerTransformer()).subscribeWith(object :
                CallbackObserver<CarTypesResponse?>(mvpView) {
                override fun onSuccess(baseResponse: CarTypesResponse?) {
                    // The history list reaches the view only if the response is non-null, successful
                    // and carries data; loading is hidden either way.
                    if (baseResponse == null || !baseResponse.isSuccess || baseResponse.data == null) {
                        mvpView?.hideLoading()
                        return
                    }
                    if (mvpView != null) mvpView?.showHistory(baseResponse.data?.carTypes!!)
                    mvpView?.hideLoading()
                }
            })
        // Registering the subscription with the shared CompositeDisposable means it is disposed
        // along with the presenter's other subscriptions when that container is cleared.
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Fetches insurance companies and passes them to showClaims. Unlike loadHistory, it shows no
     * loading indicator before the request.
     */
    override fun loadClaims() {
        val disposableObserver = apiService.getThirdPartyCompanies().compose(
            schedulerProvider.schedulerTransformer()
        ).subscribeWith(
            object : CallbackObserver<CompaniesResponse?>(mvpView) {
                override fun onSuccess(baseResponse: CompaniesResponse?) {
                    // Hiding the indicator before any check clears it even when the response is
                    // null, reports failure or has no data.
                    mvpView?.hideLoading()
                    if (baseResponse == null || !baseResponse.isSuccess || baseResponse.data == null) {
                        return
                    }
                    if (mvpView != null) mvpView?.showClaims(baseResponse.data?.companies!!)
                }
            }
        )
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Builds the year choices locally, with no request: 24 entries whose ids step down by one from
     * 1398 to 1375, newest first, each paired with a label. Nothing is built or shown when no view
     * is attached.
     */
    override fun loadYears() {
        if (mvpView != null) {
            val list = ArrayList<CarConstructionYear>()
            list.add(CarConstructionYear(1398, "2019 - 1398"))
            list.add(CarConstructionYear(1397, "2018 - 1397"))
            list.add(CarConstructionYear(1396, "2017 - 1396"))
            list.add(CarConstructionYear(1395, "2016 - 1395"))
            list.add(CarConstructionYear(1394, "2015 - 1394"))
            list.add(CarConstructionYear(1393, "2014 - 1393"))
            list.add(CarConstructionYear(1392, "2013 - 1392"))
            list.add(CarConstructionYear(1391, "2012 - 1391"))
            list.add(CarConstructionYear(1390, "2011 - 1390"))
            list.add(CarConstructionYear(1389, "2010 - 1389"))
            list.add(CarConstructionYear(1388, "2009 - 1388"))
            list.add(CarConstructionYear(1387, "2008 - 1387"))
            list.add(CarConstructionYear(1386, "2007 - 1386"))
            list.add(CarConstructionYear(1385, "2006 - 1385"))
            list.add(CarConstructionYear(1384, "2005 - 1384"))
            list.add(CarConstructionYear(1383, "2004 - 1383"))
            list.add(CarConstructionYear(1382, "2003 - 1382"))
            list.add(CarConstructionYear(1381, "2002 - 1381"))
            list.add(CarConstructionYear(1380, "2001 - 1380"))
            list.add(CarConstructionYear(1379, "1999 - 1379"))
            list.add(CarConstructionYear(1378, "1998 - 1378"))
            list.add(CarConstructionYear(1377, "1997 - 1377"))
            list.add(CarConstructionYear(1376, "1996 - 1376"))
            list.add(CarConstructionYear(1375, "1995 - 1375"))

            mvpView?.showYears(list)
        }
    }
}
