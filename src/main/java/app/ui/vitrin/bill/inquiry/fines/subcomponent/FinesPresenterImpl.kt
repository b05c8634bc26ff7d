/*
 * Runs the fines inquiry for a car card's barcode and turns the tickets it returns into rows of
 * the inquiry list.
 */
package app.ui.vitrin.bill.inquiry.fines.subcomponent

import app.bills.type.InquiryAdapter
import app.bills.type.inquire
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FinesPresenterImpl<V : FinesView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), FinesPresenter<V> {

    /**
     * Each ticket becomes a footer item; missing data, info or tickets give null in place of a
     * list, which inquire then receives.
     */
    override fun onInquiryClick(barcode: String) =
        inquire(dataManager.getTicketInquiry(barcode)) { it.data?.info?.tickets?.map { ticket -> InquiryAdapter.InquiryItem.FooterItem(ticket) } }
}
