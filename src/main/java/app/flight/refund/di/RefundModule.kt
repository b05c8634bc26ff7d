/*
 * Hands the refund presenter on as its interface, for any view.
 */
package app.flight.refund.di

class RefundModule {
    fun providePresenter(presenter: RefundPresenter<Any>): RefundMvpPresenter<Any> = presenter
}
