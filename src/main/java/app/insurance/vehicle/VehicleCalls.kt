package app.insurance.vehicle

import app.api.service.CallbackObserver
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView
import app.ui.base.fragment.MvpView
import app.ui.base.presenter.BasePresenter
import io.reactivex.Single

/** Runs one call of the wizard's steps for the presenter's view: loading while it runs, then the answer to onAnswer. */
fun <V : MvpView, T : Any> BasePresenter<V>.load(call: Single<T>, onAnswer: (T) -> Unit) {
    mvpView?.showLoading()
    compositeDisposable.add(call.compose(schedulerProvider.schedulerTransformer<T>())
        .subscribeWith(object : CallbackObserver<T>(mvpView) {
            override fun onNext(t: T) {
                mvpView?.hideLoading()
                onAnswer(t)
            }
        }))
}

/** The provinces a policy's recipient picks from. */
fun <V : InsuranceFormMvpView> BasePresenter<V>.loadProvinceList() =
    load(dataManager.getProvinces()) { it.data?.provinces?.let { provinces -> mvpView?.showProvinces(provinces) } }

/** A province's cities. */
fun <V : InsuranceFormMvpView> BasePresenter<V>.loadCityList(provinceId: Int) =
    load(dataManager.getCities(provinceId)) { it.data?.cities?.let { cities -> mvpView?.showCities(cities) } }
