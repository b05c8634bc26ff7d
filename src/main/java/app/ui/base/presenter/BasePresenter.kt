/*
 * Gives every screen presenter its view, its running requests and the shared payment steps. A
 * screen base attaches its view and then calls the send and repeat methods. Each of those goes
 * through invoice, which pairs the request's answer with the user's current credit and hands both
 * to the view. Every request runs through call, whose subscription stays in compositeDisposable
 * until detachView clears it. The credit and amount fields carry the last invoice's numbers to the
 * credit checks and to onPayWithCredit. View calls go through screen and are skipped while no view
 * is attached.
 */
package app.ui.base.presenter

import androidx.lifecycle.MutableLiveData
import app.api.service.ApiService
import app.api.service.CallbackObserver
import app.bill.model.BillPaymentRequest
import app.bill.model.BillTransactionRequest
import app.cards.CardStorage
import app.model.payment.PaymentSetting
import app.ui.base.fragment.MvpView
import app.util.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.preferences.model.SavedDestinationCard
import retrofit2.HttpException
import transaction.api.AddCreditRequest
import transaction.api.ChargeRequest
import transaction.api.PaymentResponse
import transaction.api.TransactionResponse
import transaction.api.WithdrawalRequest
import java.net.HttpURLConnection

/**
 * The presenters' common base: holds the attached view, the data manager (which is also the
 * ApiService) and the subscriptions, which are cleared when the view detaches. It also runs the
 * payment journey of the screen bases: a request's invoice (with the user's wallet credit), paying
 * it with credit or in the app, the transaction's result and what the result sheet offers. Each
 * reaches the view through the MvpView names both BaseActivity and BaseFragment answer.
 */
open class BasePresenter<V>(
    val dataManager: CardStorage,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : BasePresenter2<V> {

    /**
     * Null until attachView and again after detachView; only this class sets it.
     */
    var mvpView: V? = null
        private set

    /**
     * The data manager itself serves as the API, so both names reach the same object.
     */
    val apiService: ApiService
        get() = dataManager

    /**
     * Written by call on every answer: 200 on success, the HTTP code on an HTTP error, 0 on any
     * other failure.
     */
    final override var statusCode = 0
        protected set

    /** The user's wallet credit (user/info) and the amount of the last invoice, both in Rial. */
    private var credit = 0L
    private var amount = 0L

    /**
     * Null when no view is attached or when the attached view is not an MvpView; then every view
     * call below is skipped.
     */
    private val screen: MvpView? get() = mvpView as? MvpView

    override fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    /**
     * Clearing disposes the running requests, so their callbacks never reach a view that is gone,
     * yet the container can still take requests after the next attach.
     */
    override fun detachView() {
        compositeDisposable.clear()
        mvpView = null
    }

    open fun onViewInitialized() {
    }

    /** A session's end logs the user out here, so the login screen then asks for a login. */
    override fun logout() = dataManager.release()

    /** The screen ends the session: the login opens and the screen closes. */
    override fun onSessionEnded() {
        screen?.onSessionEnded()
    }

    override fun isWalletEnabled() = credit > 0
    /**
     * Both checks rest on the last invoice; before one, both fields are 0. With credit 80000 and
     * amount 50000 both are true; with amount 0 or credit 30000, isCreditAvailable is false and
     * credit payment is not offered.
     */
    override fun isCreditAvailable() = amount in 1..credit
    override fun canPayWithCredit() = isCreditAvailable()
    override fun isInAppPaymentEnabled() = dataManager.settingModel.isInAppBrowser
    override fun getSavedDestinationCards(): List<SavedDestinationCard>? = dataManager.getSavedDestinationCards()

    /**
     * The answer goes to showResult, which passes on the first transaction, or null when the list
     * is empty or missing.
     */
    override fun fetchTransaction(token: String) = call(dataManager.getTransactionDetail(token), ::showResult)

    override fun onPayWithCredit(result: PaymentResponse?) {
        // Without a token nothing is sent. After paying, credit drops by the invoiced amount, so
        // the credit checks stay right until the next invoice reads the credit again.
        val token = result?.data?.token ?: return
        call(dataManager.payCredit(token)) {
            credit -= amount
            showResult(it)
        }
    }

    override fun payInApp(result: PaymentResponse?) {
        val token = result?.data?.token ?: return
        // The answer of the payment start is handed to the view to open the in-app payment screen.
        call(dataManager.initParsianPayment(token)) { screen?.openMplActivity(it) }
    }

    /**
     * Unlike payInApp, this runs even when either token is missing; a missing one is sent as an
     * empty string.
     */
    override fun verifyInAppPayment(result: PaymentResponse?, token: MplTokenResponse?) =
        call(dataManager.validateParsianPayment(result?.data?.token.orEmpty(), token?.tokenInfo?.token.orEmpty()), ::showResult)

    override fun addQuickAccess(transaction: Transaction?) {
        // The view refreshes before the confirmation shows.
        call(dataManager.addShortcut(transaction?.identifier.orEmpty())) {
            screen?.onRefresh()
            screen?.showMessage(R.string.quick_access_added)
        }
    }

    /**
     * Posts the identifier with the cancel's outcome, so the observer knows which transaction the
     * outcome belongs to.
     */
    override fun removeTransaction(identifier: String, result: MutableLiveData<Pair<String, Boolean>>) =
        call(dataManager.cancelTransaction(identifier)) { result.value = identifier to it.isSuccess }

    override fun downloadTicketFile(transaction: Transaction) =
        call(dataManager.getTicketDownloadLink(transaction.id)) { screen?.onTransactionLinked(transaction, it) }

    /**
     * A missing IBAN is sent as an empty string; the view gets both the request and the answer.
     */
    override fun confirmWithdrawal(request: WithdrawalRequest) =
        call(dataManager.requestCreditWithdrawal(request.credit?.iban.orEmpty(), request.info)) { screen?.forwardRequestResult(request, it) }

    /**
     * Repeating sends the same request again, as every repeat method here does through its send
     * counterpart.
     */
    override fun repeatWithdrawal(request: WithdrawalRequest) = confirmWithdrawal(request)

    override fun sendMobileTopUp(request: MobileTopUpTransactionRequest?) {
        request ?: return
        // Null map values become empty strings before sending. The number is saved only in
        // invoice's success branch, so a failed answer saves nothing.
        invoice(dataManager.payMobileTopup(request.getMapData().mapValues { it.value.orEmpty() }.toMutableMap())) { response, setting ->
            request.mobile?.let(dataManager::saveDestinationNumber)
            screen?.onMobileTopUp(request, response, setting)
        }
    }

    override fun repeatMobileTopUp(request: MobileTopUpTransactionRequest?) = sendMobileTopUp(request)

    override fun sendTransfer(request: NetPackageTransactionRequest?) {
        request ?: return
        // As with the top-up, the number is saved only after a successful answer.
        invoice(dataManager.payInternetBill(request.getMapData())) { response, setting ->
            request.mobile?.let(dataManager::saveDestinationNumber)
            screen?.onTransferRequest(request, response, setting)
        }
    }

    override fun repeatTransfer(request: NetPackageTransactionRequest?) = sendTransfer(request)

    override fun sendCharge(request: ChargeRequest?) {
        request ?: return
        invoice(dataManager.donateGoodwillCharity(request.amountToman, request.charity?.id.orEmpty())) { response, setting ->
            screen?.onChargeRequest(request, response, setting)
        }
    }

    override fun repeatCharge(request: ChargeRequest?) = sendCharge(request)

    override fun sendAddCredit(request: AddCreditRequest) =
        invoice(dataManager.addCredit(request.info)) { response, setting -> screen?.onPaymentUrlRequest(request, response, setting) }

    override fun repeatAddCredit(request: AddCreditRequest) = sendAddCredit(request)

    override fun repeatBillTransaction(request: BillTransactionRequest, info: BillInquiryResponse.BillInfo?) =
        invoice(dataManager.payUtilityBill(request.getMapData())) { response, setting -> screen?.onBillInfoDetail(request, info, response, setting) }

    override fun repeatBillPayment(request: BillPaymentRequest, info: BillInfo?) =
        invoice(dataManager.payUtilityBill(mutableMapOf("billid" to request.billId, "priceRial" to info?.amount.orEmpty())
            .apply { if (request.barcode != "") put("carBarcode", request.barcode) })) { response, setting ->
            screen?.onBillPayment(request, info, response, setting)
        }

    private fun showResult(response: TransactionResponse) {
        screen?.onTransactionSelected(response.data?.transactions?.firstOrNull())
    }

    /** The request's payment answer, with the user's credit beside it, handed to the invoice sheet. */
    protected fun invoice(payment: Single<PaymentResponse>, show: (PaymentResponse, PaymentSetting) -> Unit) {
        // A failed user-info call or a missing credit counts as 0, so the invoice still shows,
        // with the wallet off.
        val userCredit = dataManager.getUserInfo().map { it.data?.credit?.current?.toLong() ?: 0L }.onErrorReturnItem(0L)
        // zip waits for both answers; an error in the payment request fails the whole call.
        call(Single.zip(payment, userCredit, BiFunction { response: PaymentResponse, current: Long -> response to current })) { (response, current) ->
            credit = current
            // An amount that is missing or not numeric becomes 0, so isCreditAvailable is false.
            amount = response.data?.amount?.toLongOrNull() ?: 0L
            if (response.isSuccess) show(response, dataManager.settingModel) else screen?.showMessage(response.message.orEmpty())
        }
    }

    /** Runs one request for the view: loading while it runs, the server's message on an error answer. */
    internal fun <T : Any> call(request: Single<T>, next: (T) -> Unit) {
        // Loading shows before the request is subscribed; onNext hides it here, and the error path
        // is left to super.onError.
        screen?.showLoading()
        // Adding it to compositeDisposable lets detachView cancel it; the scheduler transformer
        // decides where it runs and where it answers.
        compositeDisposable.add(request.compose(schedulerProvider.getSchedulerTransformer<T>())
            .subscribeWith(object : CallbackObserver<T>(screen) {
                override fun onNext(t: T) {
                    // Set before next runs, so next can already read it.
                    statusCode = HttpURLConnection.HTTP_OK
                    screen?.hideLoading()
                    next(t)
                }

                override fun onError(e: Throwable) {
                    // Failures that are not HTTP answers, such as network errors, give 0.
                    statusCode = (e as? HttpException)?.code() ?: 0
                    super.onError(e)
                }
            }))
    }
}
