package ir.mimelin.android.ui.base.view

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import ir.mimelin.android.R
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import app.bill.model.BillPaymentRequest
import app.flight.model.FlightInfo
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import transaction.api.BaseBillRequest
import transaction.api.PaymentResponse
import transaction.api.WithdrawalRequest
import transaction.api.WithdrawalResponse
import ir.mimelin.android.data.model.api.token.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.model.local.PaymentSetting
import ir.mimelin.android.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.dialog.ConfirmDialog
import ir.mimelin.android.ui.dialog.DetailRows
import ir.mimelin.android.ui.dialog.MessageDialog
import ir.mimelin.android.ui.dialog.SelectionSheet
import ir.mimelin.android.ui.dialog.ShareSheet
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import app.util.DateUtil
import ir.mimelin.android.utils.getColorInt
import ir.mimelin.android.utils.getCurrentDateTime
import ir.mimelin.android.utils.info
import ir.mimelin.android.utils.toBoldSpannable
import ir.mimelin.android.utils.toSpannable

/**
 * Shared base for screens. It also implements the dialog and sheet listener interfaces, so any
 * dialog built here can take this activity as its owner.
 */
abstract class BaseActivity : AppCompatActivity(), MvpView,
    PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener,
    SelectionSheet.SelectionListener, ShareSheet.ShareListener {

    private var snackbar: Snackbar? = null
    private var toast: Toast? = null
    var loadingDialog: Dialog? = null

    private var dialog: Dialog? = null
    private var connectivityManager: ConnectivityManager? = null
    private var enabled: Boolean = false
    private var paymentSetting: PaymentSetting? = null
    var flightInfo: FlightInfo? = null
    var analyticsHelper: MplTokenResponse? = null
    private var presenter: BasePresenter2<*>? = null

    var request: BaseBillRequest? = null
    var billInfo: BillInquiryResponse.BillInfo? = null
    var billInfo2: BillInfo? = null
    var paymentResult: PaymentResponse? = null
    var transaction: Transaction? = null

    var firebaseAnalytics: FirebaseAnalytics? = null
    private var remoteConfig: e.k.c.y.g_2? = null

    override fun showTransactionText(transaction: Transaction?) {
        // A null transaction or a null text returns here, so nothing is shared, copied or
        // announced.
        val text = transaction?.text ?: return
        shareText(text)
        // The confirmation message appears only when the copy reports success; sharing has already
        // happened either way.
        if (copyToClipboard(text)) {
            showMessageRes(2131886448)
        }
    }

    override fun showQueuedRequest(
        request: WithdrawalRequest,
        result: WithdrawalResponse?
    ) {
        // The loading state is closed before the dialog opens. With no presenter, nothing is
        // dismissed and the dialog still shows.
        presenter?.dismissLoading()
        MessageDialog(this).apply {
            setCancelable(false)
            setShowDivider(true)
            setTransaction(null)
            setHasHeader(false)
            setCancelable(false)
            setDescription(getString(R.string.in_the_queue_to_do_description))
            setTitle(getString(R.string.in_the_queue_to_do))
            setIcon(2131231176)
            setIconTint(2131099751)
            setOwner(this@BaseActivity)
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887648),
                    description = request.title
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887651),
                    description = DateUtil.instance.formatDateTime(getCurrentDateTime(this@BaseActivity))
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887650),
                    isSpannableDescription = true,
                    descriptionSpannable = request.infoWithoutLastChar.toSpannable()
                )
            )
            show()
        }
    }

    /**
     * Unlike the summary, this requires a non-null transaction and hides the footer. Source fields
     * may still be null.
     */
    fun showTransactionDetail(transaction: Transaction) {
        presenter?.dismissLoading()
        // The dialog cannot be cancelled, and the footer is hidden.
        MessageDialog(this).apply {
            setTransaction(transaction)
            setOwner(this@BaseActivity)
            setCancelable(false)
            setHasFooter(false)
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887647),
                    description = transaction.title + " " + (transaction.detail?.source?.name
                        ?: "") + " " + (transaction.detail?.source?.subtitle ?: "")
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131886899),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.detail?.source?.let { it.amount.toString().toSpannable() }
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887651),
                    description = transaction.amount,
                    fontRes = 2131296261,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887649),
                    description = transaction.date,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887645),
                    description = transaction.payer?.fullName,
                    shouldCopyToClipboard = true,
                )
            )
            // Only an explicit true counts as success, so a null source or a null flag shows the
            // second status text.
            val status = if (transaction.detail?.source?.isSuccess == true) 2131886885 else 2131886360
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887253),
                    description = getString(status)
                )
            )
            // The same success test decides whether the extra row is added at all.
            if (transaction.detail?.source?.isSuccess == true) {
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887297),
                        isSpannableDescription = true,
                        descriptionSpannable = transaction.detail?.source?.items?.firstOrNull()
                            ?.let { it.value.toString().toBoldSpannable() }
                    )
                )
            }
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887330),
                    description = transaction.detail?.source?.count.toString(),
                    shouldCopyToClipboard = true,
                )
            )
            show()
        }
    }

    companion object {
        /**
         * JvmField exposes the flag as a plain static field to Java callers, with no companion
         * getter or setter.
         */
        @JvmField
        var isDebugMode = false
    }

    interface Callback {
        fun onAction()
    }

    // Dismisses the no-internet dialog when the network comes back and shows it when the network is lost.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks arrive on a thread other than the main one, so the dialog work is
        // posted to the UI thread.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val runnable = Runnable {
                // This closes whatever dialog the field holds at that moment.
                dialog?.dismiss()
            }
            runOnUiThread(runnable)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            val runnable = Runnable {
                // Every lost network posts a new attempt to show the dialog.
                showNoInternetDialog()
            }
            runOnUiThread(runnable)
        }
    }
    private var pendingIdentifier: String = ""

    private val lazyHolder: Lazy<Any> = lazy { Any() }

    /**
     * Both message entry points route through showMessage2, so its presentation applies to plain
     * strings and to resource ids alike.
     */
    override fun showMessage5(message: String) {
        showMessage2(message)
    }

    override fun showMessageRes(resId: Int) {
        showMessage2(getString(resId))
    }

    /**
     * Every row is added even when the transaction or a field is null, so a null transaction gives
     * a dialog of titles with empty values.
     */
    open fun showTransactionSummary(transaction: Transaction?) {
        presenter?.dismissLoading()
        MessageDialog(this).apply {
            setTransaction(transaction)
            setOwner(this@BaseActivity)
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887647),
                    description = transaction?.title
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887202),
                    description = transaction?.detail?.place?.address
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887651),
                    fontRes = 2131296261,
                    description = transaction?.amount,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887649),
                    description = transaction?.date,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887645),
                    description = transaction?.payer?.fullName,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(2131887204),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction?.description?.toSpannable()
                )
            )
            show()
        }
    }

    open fun showCardTransactionDetail(transaction: Transaction?) {
        presenter?.dismissLoading()
        // A saved destination card is matched by transaction identifier. The lookup runs before
        // the null check below, so the presenter is queried even when the transaction is null.
        val destinationCardNumber =
            presenter?.getSavedDestinationCards()?.find { card ->
                card.transactionIdentifier == transaction?.identifier
            }?.destinationCardNumber
        // A null transaction shows nothing, but the loading state has already been dismissed.
        if (transaction != null) {
            MessageDialog(this@BaseActivity).apply {
                setTransaction(transaction)
                setOwner(this@BaseActivity)
                setShowDivider(true)
                setCancelable(false)
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887647),
                        description = transaction.title
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887651),
                        description = transaction.amount,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887116),
                        description = transaction.detail?.destination?.number,
                        fontRes = 2131296261,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887551),
                        description = transaction.detail?.destination?.cardNumber,
                        imageRes = DebitCard.bankIcon(
                            transaction.detail?.destination?.cardNumber
                        )
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887115),
                        description = transaction.detail?.destination?.bankName,
                        fontRes = 2131296261,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131886544),
                        description = destinationCardNumber ?: transaction.detail?.destination?.iban,
                        imageRes = DebitCard.bankIcon(transaction.detail?.destination?.iban)
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887649),
                        description = transaction.date,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887645),
                        description = transaction.payer?.fullName,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(DetailRows.DetailRow(
                    title = getString(2131886186),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.description?.toSpannable()
                ))
                show()
            }
        }
    }

    open fun showTransactionReceipt(transaction: Transaction?) {
        presenter?.dismissLoading()
        // A null transaction shows no receipt; loading is still dismissed above.
        if (transaction != null) {
            MessageDialog(this@BaseActivity).apply {
                setTransaction(transaction)
                setOwner(this@BaseActivity)
                setCancelable(false)
                setShowDivider(true)
                // The receipt opens expanded, unlike the other transaction dialogs here.
                setExpanded(true)
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887647),
                        description = transaction.title
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131886261),
                        description = transaction.detail?.card?.pan
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887246),
                        description = transaction.detail?.card?.holderName
                    )
                )
                // The bill id row depends on the activity's current request field, not on the
                // transaction being shown. It appears only while that field holds a
                // BillPaymentRequest.
                if (this@BaseActivity.request is BillPaymentRequest) {
                    addRow(
                        DetailRows.DetailRow(
                            title = getString(2131886767),
                            description = (this@BaseActivity.request as? BillPaymentRequest)?.billId
                        )
                    )
                }
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887651),
                        description = transaction.amount,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887649),
                        description = transaction.date,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(2131887645),
                        description = transaction.payer?.fullName,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(DetailRows.DetailRow(
                    title = getString(2131887243),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.description?.toSpannable()
                ))
                show()
            }
        }
    }

    open fun showKeyboard(editText: EditText) {
        info("ir.mimelin.android.ui.base.view.BaseActivity , showKeyboard")
        // The nullable cast means a missing input method service is only logged, and the keyboard
        // is not toggled.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            ?: info("InputMethodManager is null")
    }

    override fun showRemoveTransactionDialog(identifier: String) {
        ConfirmDialog(this).apply {
            setTitleColor(getColorInt(this@BaseActivity, 2131099740))
            setTitleRes(2131886503)
            setButtonColor(getColorInt(this@BaseActivity, 2131099740))
            setMessage(getString(R.string.remove_transaction_description))
            setOnConfirm(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Removal happens only on confirm. The identifier is captured from the call,
                    // and the result is delivered through the pair live data.
                    getPresenter()?.removeTransaction(identifier, getPairLiveData())
                }
            })
            show()
        }
    }

    override fun openWebsite() {
        openUrl("https://service.example/idcp", true)
    }
}
