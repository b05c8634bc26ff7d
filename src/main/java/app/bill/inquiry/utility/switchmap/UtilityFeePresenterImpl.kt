/*
 * Runs an operator bill inquiry. ChargeKind.fromText works out the number's operator, whose server
 * value is sent with the number, and the bills found become SummaryItem rows. For example, "+98
 * 912..." reads as "0912...", which starts with 091, so "mci" is sent. A number matching no
 * operator sends an empty operator string.
 */
package app.bill.inquiry.utility.switchmap

import app.bills.type.ChargeKind
import app.bills.type.InquiryAdapter
import app.bills.type.inquire
import app.cards.CardStorage
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UtilityFeePresenterImpl<V : UtilityFeeView>
@Inject
constructor(
        dataManager: CardStorage,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), UtilityFeePresenter<V> {

    override fun onInquiryClick(mobileNumber: String) =
        inquire(dataManager.getPhoneBillsInquiry(ChargeKind.fromText(mobileNumber)?.value.orEmpty(), mobileNumber)) {
            it.data?.bills?.map { bill -> InquiryAdapter.InquiryItem.SummaryItem(bill) }
        }
}
