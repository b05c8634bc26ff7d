/*
 * Drives the bill inquiry screen: once the view is initialized it loads the gas guide markup and
 * the user's saved bills, and on request it runs gas, water or electricity inquiries through the
 * storage object. Each request is composed with the scheduler transformer, subscribed with a
 * CallbackObserver bound to the current view, and added to the shared CompositeDisposable, so
 * disposing that container cancels calls still pending. Results reach the view only through the
 * nullable mvpView, so a detached view drops them.
 */
package app.bill.inquiry.utility.injection

import app.api.service.CallbackObserver
import app.bills.model.BillListResponse
import app.bills.model.SavedBill
import app.bills.model.SavedBillsResponse
import app.bills.type.InquiryAdapter
import app.bills.type.inquire
import app.cards.CardStorage
import app.model.markup.MarkupResponse
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R

class BillInquiryPresenter<V : BillInquiryMvpView>(dataManager: CardStorage, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BillInquiryView<V> {

    /**
     * A null response and an empty bill list both end in the no-bill message. A non-empty list is
     * shown first, and showInquiryDone is called after it.
     */
    override fun onInquiryClick(billId: String, id: String) {
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.getGasBills(billId, id)
                .compose(schedulerProvider.getSchedulerTransformer())
                .subscribeWith(object : CallbackObserver<BillListResponse?>(mvpView) {
                    override fun onSuccess(t: BillListResponse?) {
                        mvpView?.hideLoading()
                        // 2131886266: message shown when the inquiry returns no bills
                        t?.data?.bills?.let {
                            if (it.isNotEmpty()) {
                                mvpView?.showInquiryResult(it)
                                mvpView?.showInquiryDone()
                            } else
                                mvpView?.showMessage(R.string.no_bill_found)
                        } ?: mvpView?.showMessage(R.string.no_bill_found)
                    }
                }))
    }

    override fun loadSavedBills() {
        compositeDisposable.add(dataManager.getUserBills()
                .compose(schedulerProvider.getSchedulerTransformer())
                .subscribeWith(object : CallbackObserver<SavedBillsResponse?>(mvpView) {
                    override fun onSuccess(t: SavedBillsResponse?) {
                        // Only bills whose billType is exactly "gas" are passed on, and a null
                        // bill list counts as empty, but a null data object skips the view call
                        // entirely. The recent bills come from storage at the moment the response
                        // arrives, not from the response itself.
                        t?.data?.let { data ->
                            val billsObjects = dataManager.getSavedNumbers().recentlyUserBill
                            mvpView?.showSavedBills(ArrayList(data.bills.orEmpty().filter { it.billType == "gas" }), billsObjects)
                        }
                    }
                }))
    }

    /**
     * Wraps each water bill as a card item for the shared inquire helper; a null data object or
     * bill list makes the mapper return null.
     */
    override fun onWaterInquiry(billId: String) =
        inquire(dataManager.getWaterBillInquiry(billId)) { it.data?.bills?.map { bill -> InquiryAdapter.InquiryItem.CardItem(bill) } }

    /**
     * Follows the same path as the water inquiry, but each bill becomes a banner item.
     */
    override fun onElectricityInquiry(billId: String) =
        inquire(dataManager.getElectricityBillInquiry(billId)) { it.data?.bills?.map { bill -> InquiryAdapter.InquiryItem.BannerItem(bill) } }

    fun loadGasGuide() {
        compositeDisposable.add(dataManager.getMarkup("billInquiryGasGuide")
                .compose(schedulerProvider.getSchedulerTransformer())
                .subscribeWith(object : CallbackObserver<MarkupResponse?>(mvpView, showErrorMessage = false) {
                    override fun onSuccess(t: MarkupResponse?) {
                        mvpView?.hideLoading()
                        // The guide is shown only when the response reports success and carries
                        // data; otherwise the only change on the view is hideLoading.
                        if (t != null && t.isSuccess)
                            t.data?.let {
                                mvpView?.showGasGuide(it)
                            }
                    }
                }))
    }

    /**
     * Runs the base setup first and then starts both loads. The two loads are independent, so
     * their results can arrive in either order.
     */
    override fun onViewInitialized() {
        super.onViewInitialized()
        loadGasGuide()
        loadSavedBills()
    }
}
