/*
 * Sets out what a screen base may call on any presenter, with defaults so that a presenter
 * implements only what its screen uses. attachView and detachView bracket the view's life. The
 * rest are actions and questions from invoice and result sheets, and they default to doing
 * nothing, false or null. BasePresenter overrides the payment ones with the shared steps.
 */
package app.ui.base.presenter

import app.bill.model.BillPaymentRequest
import app.bill.model.BillTransactionRequest
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.preferences.model.SavedDestinationCard
import transaction.api.AddCreditRequest
import transaction.api.ChargeRequest
import transaction.api.PaymentResponse
import transaction.api.WithdrawalRequest

/**
 * A screen's presenter. The screen bases call the members below; presenters override those
 * their screens use. A presenter that offers none of them answers "not offered" (false, none).
 */
interface BasePresenter2<V> {

    fun attachView(mvpView: V)

    fun detachView()

    /**
     * The same as detachView, for callers that use this name.
     */
    fun detach() = detachView()

    /** The last answer's HTTP status; 0 before any. */
    val statusCode: Int get() = 0

    /**
     * Empty hooks for the view's events; a presenter overrides only those its screen sends.
     */
    fun dismissLoading() {}
    fun onShowDetails() {}
    fun onTransactionDetailShown() {}
    fun onSessionEnded() {}
    fun logout() {}
    fun navigateToStart() {}
    fun reload() {}
    fun applySelectedOption() {}

    // What the invoice sheets may offer
    fun isWalletEnabled() = false
    fun isCreditAvailable() = false
    fun canPayWithCredit() = false
    fun isPurchaseDetailEnabled() = false
    fun isPayable() = false
    fun isInAppPaymentEnabled() = false
    fun isRefundable() = false

    // Paying
    fun onPayWithCredit(result: PaymentResponse?) {}
    /**
     * Empty by default, so on a screen whose presenter does not override them nothing is sent.
     */
    fun payInApp(result: PaymentResponse?) {}
    fun verifyInAppPayment(result: PaymentResponse?, token: MplTokenResponse?) {}
    fun fetchTransaction(token: String) {}

    // Transactions
    fun getSavedDestinationCards(): List<SavedDestinationCard>? = null
    /**
     * The outcome comes back through result rather than a return value, since the request finishes
     * later.
     */
    fun removeTransaction(identifier: String, result: androidx.lifecycle.MutableLiveData<Pair<String, Boolean>>) {}
    fun addQuickAccess(transaction: Transaction?) {}
    fun downloadTicketFile(transaction: Transaction) {}
    fun downloadFile(identifier: String) {}

    // Repeating and sending a request again
    fun repeatMobileTopUp(request: MobileTopUpTransactionRequest?) {}
    fun repeatTransfer(request: NetPackageTransactionRequest?) {}
    fun repeatBillTransaction(request: BillTransactionRequest, info: BillInquiryResponse.BillInfo?) {}
    fun repeatBillPayment(request: BillPaymentRequest, info: BillInfo?) {}
    fun repeatCharge(request: ChargeRequest?) {}
    fun repeatAddCredit(request: AddCreditRequest) {}
    fun repeatWithdrawal(request: WithdrawalRequest) {}
    fun confirmWithdrawal(request: WithdrawalRequest) {}
    /**
     * BasePresenter makes each repeat method above call its send counterpart.
     */
    fun sendMobileTopUp(request: MobileTopUpTransactionRequest?) {}
    fun sendTransfer(request: NetPackageTransactionRequest?) {}
    fun sendCharge(request: ChargeRequest?) {}
    fun sendAddCredit(request: AddCreditRequest) {}
}
