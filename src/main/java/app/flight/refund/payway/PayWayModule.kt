/*
 * Hands the payment-way presenter on as its interface.
 */
package app.flight.refund.payway

class PayWayModule {
    fun providePresenter(presenter: PayWayPresenter<PayWayMvpView>): PayWayMvpPresenter<PayWayMvpView> = presenter
}
