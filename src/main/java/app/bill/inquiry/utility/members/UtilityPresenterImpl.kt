/*
 * Runs a phone bill inquiry for the number given through the shared inquire helper: each bill in
 * the answer's data becomes a ListItem row, and a missing or empty bill list makes the page show
 * the no-bill message.
 */
package app.bill.inquiry.utility.members

import app.bills.type.InquiryAdapter
import app.bills.type.inquire
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UtilityPresenterImpl<V : UtilityView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), UtilityPresenter<V> {

    override fun onInquiryClick(phoneNumber: String) =
        inquire(dataManager.getPhoneBillInquiry(phoneNumber)) { it.data?.bills?.map { bill -> InquiryAdapter.InquiryItem.ListItem(bill) } }
}
