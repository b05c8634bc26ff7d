/*
 * Exposes the concrete presenter as the screen's presenter interface, returned unchanged.
 */
package app.insurance.vehicle.myinsurances.di

class MyInsurancesModule {
    fun provide(presenter: MyInsurancesPresenter<MyInsurancesMvpView>): MyInsurancesMvpPresenter<MyInsurancesMvpView> = presenter
}
