/*
 * Hands the passenger-list presenter on as its interface.
 */
package app.flight.refund.listofperson

class ListOfPersonModule {
    fun providePresenter(presenter: ListOfPersonPresenter<ListOfPersonMvpView>): ListOfPersonMvpPresenter<ListOfPersonMvpView> =
        presenter
}
