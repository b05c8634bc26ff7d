/*
 * Runs the phone bill inquiry for a number and turns the bills it returns into rows of the inquiry
 * list.
 */
package app.ui.vitrin.bill.inquiry.phone.subcomponent

import app.bills.type.InquiryAdapter
import app.bills.type.inquire
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PhonePresenterImpl<V : PhoneView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PhonePresenter<V> {

    /**
     * Each bill becomes a list item, whereas fines become footer items; missing data or bills give
     * null in place of a list.
     */
    override fun onInquiryClick(phoneNumber: String) =
        inquire(dataManager.getPhoneBillInquiry(phoneNumber)) { it.data?.bills?.map { bill -> InquiryAdapter.InquiryItem.ListItem(bill) } }
}
