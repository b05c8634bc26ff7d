package app.insurance.vehicle.myinsurances.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import thirdparty.insurance.response.InsurancesResponse

class MyInsurancesPresenter<V : MyInsurancesMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MyInsurancesMvpPresenter<V> {

    override fun loadInsurances() {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getGeneralMyInsurances()
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object : CallbackObserver<InsurancesResponse>(mvpView) {
                override fun onNext(t: InsurancesResponse) {
                    mvpView?.hideLoading()
                    mvpView?.showInsurances(t.data?.insurances ?: return)
                }
            }))
    }
}
