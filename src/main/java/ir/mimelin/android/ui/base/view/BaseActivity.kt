/*
 * Hosts the screen logic shared by activities that show payment invoices, transaction results and
 * receipts, and that hand a payment to a browser, an in-app payment activity or the user's credit.
 * A subclass passes in a BasePresenter2 through setPresenter. The presenter then calls show*
 * methods here, and each one stores the request, payment response and setting in fields before
 * building a MessageDialog or PurchaseDetailBottomSheet. Later calls read those fields:
 * payWithCredit and onInAppPayingClick use the stored response, the repeat methods re-send the
 * stored request, and onResume fetches the transaction once startInternetPayment has opened a
 * payment page. Lifecycle hooks run injection and Firebase setup, and register a network callback
 * that toggles a no-internet dialog. Most user messages end in one custom snackbar.
 */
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
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.Transaction
import app.model.payment.PaymentSetting
import app.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.dialog.ConfirmDialog
import ir.mimelin.android.ui.dialog.DetailRows
import ir.mimelin.android.ui.dialog.MessageDialog
import ir.mimelin.android.ui.dialog.SelectionSheet
import ir.mimelin.android.ui.dialog.ShareSheet
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import app.util.DateUtil
import app.util.getColorInt
import ir.mimelin.android.utils.getCurrentDateTime
import ir.mimelin.android.utils.info
import ir.mimelin.android.utils.toBoldSpannable
import ir.mimelin.android.utils.toSpannable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.insurance.model2.MyInsuranceItem
import transaction.api.PurchaseRequest
import app.ui.base.fragment.MvpView
import ir.mimelin.android.ui.dialog.DialogCallbacks
import ir.mimelin.android.utils.convertTimeStampToDateTime
import app.util.getRegularTypeface
import external.service.client.config.ServiceConfig
import app.bills.type.ChargeKind
import ir.mimelin.android.Base
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import com.google.gson.Gson
import app.flight.model.BookingRequest
import transaction.api.ThirdPartyRequest
import ir.mimelin.android.data.network.errors.ErrorCodes
import ir.mimelin.android.databinding.DialogChangeUserRoleBinding
import app.bills.type.TripType
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import ir.mimelin.android.ui.dialog.DialogBuilder
import ir.mimelin.android.ui.dialog.LoginDialog
import ir.mimelin.android.ui.dialog.DetailRows.DetailRow
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment.RoleState
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider
import app.util.LogUtils
import ir.mimelin.android.utils.toDialog
import ir.mimelin.android.utils.toHtml
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.browse
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.MutableLiveData
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telnono.lib.mpl.view.PaymentInitiator
import app.bill.model.BillTransactionRequest
import transaction.api.AddCreditRequest
import transaction.api.ChargeRequest
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import ir.mimelin.android.databinding.DialogNoInternetConnectionBinding
import ir.mimelin.android.util.ColorUtils
import app.util.DialogUtils
import app.util.HtmlTextUtils
import java.util.Random
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.database.Cursor
import android.graphics.Canvas
import android.provider.ContactsContract
import androidx.navigation.Navigation
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity
import app.model.user.UserPhoneNumber
import ir.mimelin.android.databinding.DialogPostUpdateMessageBinding
import app.evrato.flight.di.ticket.MyTicketFragmentDirections
import ir.mimelin.android.ui.dialog.SelectionDialog
import java.net.HttpURLConnection
import android.annotation.TargetApi
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity
import ir.mimelin.android.utils.NetworkUtils
import android.content.res.Configuration
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.LocaleList
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import ir.mimelin.android.BuildConfig
import ir.mimelin.android.ui.dialogs.OptionsSheet
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity
import ir.mimelin.android.utils.toPriceSpan
import java.util.Locale
import app.model.UserInfoResponse
import app.flight.model.RefundUrlResponse
import transaction.api.PaymentRequestBody

/**
 * The class implements the listener interfaces of its own sheets and dialogs, so every sheet built
 * here can call back into the activity with setListener(this). Presenter calls throughout are safe
 * calls, so each one is skipped while no presenter has been set.
 */
abstract class BaseActivity : AppCompatActivity(), MvpView,
    PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener,
    SelectionSheet.SelectionListener, ShareSheet.ShareListener {

    /**
     * The single snackbar handle. showSnackbar checks isShown on it and drops new messages while
     * one is visible, and showErrorDialog dismisses it before opening an error dialog.
     */
    private var snackbar: Snackbar? = null

    /**
     * Read only in onDestroy, where a non-null toast is cancelled after a delay.
     */
    private var toast: Toast? = null

    /**
     * Created by showLoading and dismissed by hideLoading. showLoading hides the previous dialog
     * first, so the field always tracks the latest one.
     */
    var loadingDialog: Dialog? = null

    /**
     * The no-internet dialog. showNoInternetDialog builds it once and reuses it, and the network
     * callback dismisses it when a network becomes available.
     */
    private var dialog: Dialog? = null

    /**
     * Assigned in onCreate and null when the service cast fails. onResume registers
     * networkCallback on it and onPause unregisters it.
     */
    private var connectivityManager: ConnectivityManager? = null

    // Set once a payment page has been opened; onResume then fetches the transaction.
    private var enabled: Boolean = false

    /**
     * Stored by the invoice methods. startInternetPayment reads isInAppBrowser from it to choose
     * between a Custom Tab and an external browser, and chooses the external browser while this is
     * null.
     */
    private var paymentSetting: PaymentSetting? = null

    /**
     * Set by showFlightPurchaseDetail together with the request, payment result and setting of
     * that purchase.
     */
    var flightInfo: FlightInfo? = null

    /**
     * The token response stored by openMplActivity. onActivityResult handles the in-app payment
     * result only while this is non-null, and passes it to verifyInAppPayment.
     */
    var analyticsHelper: MplTokenResponse? = null

    /**
     * Set only through setPresenter. Every use is a safe call, so while it is null, dismissing
     * loading, paying, repeating and downloading all do nothing.
     */
    private var presenter: BasePresenter2<*>? = null

    /**
     * The request of the latest invoice. The repeat methods re-send it according to its runtime
     * type, and showTransactionReceipt adds a bill id row when it is a BillPaymentRequest.
     * onResume fetches the transaction only while it is non-null.
     */
    var request: BaseBillRequest? = null

    /**
     * Inquiry bill info stored by showPurchaseBottomSheet. It is passed back to
     * repeatBillTransaction whenever a BillTransactionRequest is repeated.
     */
    var billInfo: BillInquiryResponse.BillInfo? = null

    /**
     * Bill info stored by showBillDetail. It supplies that sheet's payable amount and is passed to
     * repeatBillPayment.
     */
    var billInfo2: BillInfo? = null

    /**
     * The response of the latest invoice, read by payWithCredit, onInAppPayingClick,
     * startInternetPayment and onResume. For that reason every invoice method assigns it before it
     * may call payWithCredit.
     */
    var paymentResult: PaymentResponse? = null

    /**
     * The transaction held back by downloadTicket while the storage permission is requested.
     * onRequestPermissionsResult retries the download with it for request code 10001.
     */
    var transaction: Transaction? = null

    /**
     * Does nothing when the transaction or its text is null. Otherwise it opens the share chooser,
     * and it shows the copied message only when the clipboard service accepted the text.
     */
    override fun showTransactionText(transaction: Transaction?) {
        val text = transaction?.text ?: return
        shareText(text)
        if (copyToClipboard(text)) {
            showMessageRes(R.string.text_copied)
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, telling the user the withdrawal is queued. It has
     * rows for the request title, the current date and time formatted by DateUtil, and the request
     * info without its last character as spannable text.
     */
    override fun showQueuedRequest(
        request: WithdrawalRequest,
        result: WithdrawalResponse?
    ) {
        // Ends the presenter's loading state before the dialog appears.
        presenter?.dismissLoading()
        MessageDialog(this).apply {
            setCancelable(false)
            setShowDivider(true)
            setTransaction(null)
            setHasHeader(false)
            setCancelable(false)
            setDescription(getString(R.string.in_the_queue_to_do_description))
            setTitle(getString(R.string.in_the_queue_to_do))
            setIcon(R.drawable.ic_queued)
            setIconTint(R.color.queued_tint)
            // The owner links the dialog's callbacks to this activity.
            setOwner(this@BaseActivity)
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_request),
                    description = request.title
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_amount),
                    description = DateUtil.instance.formatDateTime(getCurrentDateTime(this@BaseActivity))
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_description),
                    isSpannableDescription = true,
                    descriptionSpannable = request.getInfoWithoutLastChar().toSpannable()
                )
            )
            show()
        }
    }

    /**
     * Used by showTransactionResult for simple transactions. The title row joins the title, source
     * name and source subtitle with single spaces, so a missing source leaves empty parts. For
     * example, title Pay with no source gives "Pay" followed by two spaces.
     */
    fun showTransactionDetail(transaction: Transaction) {
        presenter?.dismissLoading()
        MessageDialog(this).apply {
            setTransaction(transaction)
            setOwner(this@BaseActivity)
            setCancelable(false)
            setHasFooter(false)
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_title),
                    description = transaction.title + " " + (transaction.detail?.source?.name
                        ?: "") + " " + (transaction.detail?.source?.subtitle ?: "")
                )
            )
            // The source amount is turned into spannable text only when a source exists, so
            // without one the row has no value.
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_source_amount),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.detail?.source?.let { it.amount.toString().toSpannable() }
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_amount),
                    description = transaction.amount,
                    fontRes = R.font.amount_font,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_date),
                    description = transaction.date,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_payer),
                    description = transaction.payer?.fullName,
                    shouldCopyToClipboard = true,
                )
            )
            // The status row and the item row use the same test. Only a source with isSuccess set
            // to true counts as success. False or a missing source gives the failure text and
            // leaves out the item row.
            val status = if (transaction.detail?.source?.isSuccess == true) R.string.status_success else R.string.status_failure
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_status),
                    description = getString(status)
                )
            )
            if (transaction.detail?.source?.isSuccess == true) {
                // The item row shows only the first item's value in bold, and it is empty when the
                // item list is null or empty.
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_item),
                        isSpannableDescription = true,
                        descriptionSpannable = transaction.detail?.source?.items?.firstOrNull()
                            ?.let { it.value.toString().toBoldSpannable() }
                    )
                )
            }
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_count),
                    description = transaction.detail?.source?.count.toString(),
                    shouldCopyToClipboard = true,
                )
            )
            show()
        }
    }

    companion object {
        /**
         * One flag shared by every activity in the process. openAuthOnTokenExpire sets it so that
         * only the first token expiry launches AuthActivity, and AuthActivity's onCreate clears
         * it.
         */
        @JvmField
        var isDebugMode = false

        /**
         * The request code of the storage permission asked by downloadWithPermission.
         * onRequestPermissionsResult checks the same value, written there as the literal 10002.
         */
        private const val PERMISSION_CODE_DOWNLOAD_APP_AUDIO: Int = 10002
    }

    /**
     * The action of the snackbar button. showSnackbar calls it and then dismisses the snackbar.
     */
    interface Callback {
        fun onAction()
    }

    // Dismisses the no-internet dialog when the network comes back and shows it when the network is lost.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks arrive on a ConnectivityManager thread rather than the main thread, so
        // the dialog change is posted with runOnUiThread.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val runnable = Runnable {
                dialog?.dismiss()
            }
            runOnUiThread(runnable)
        }

        // When the default network is lost, showNoInternetDialog shows the existing dialog again
        // if one was already built.
        override fun onLost(network: Network) {
            super.onLost(network)
            val runnable = Runnable {
                showNoInternetDialog()
            }
            runOnUiThread(runnable)
        }
    }

    /**
     * The identifier of a download waiting for the storage permission. downloadWithPermission sets
     * it, and it is replayed for request code 10002.
     */
    private var pendingIdentifier: String = ""

    /**
     * showMessage5, showMessageRes, showMessage2, showMessage3 and showErrorFromResource all end
     * in showSnackbar, with no button.
     */
    override fun showMessage5(message: String) {
        showMessage2(message)
    }

    override fun showMessageRes(resId: Int) {
        showMessage2(getString(resId))
    }

    /**
     * Used for transfer transactions. Unlike the card and receipt variants, it accepts a null
     * transaction and still shows the dialog with empty rows, because every field is read through
     * safe calls.
     */
    open fun showTransactionSummary(transaction: Transaction?) {
        presenter?.dismissLoading()
        MessageDialog(this).apply {
            setTransaction(transaction)
            setOwner(this@BaseActivity)
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_title),
                    description = transaction?.title
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_address),
                    description = transaction?.detail?.place?.address
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_amount),
                    fontRes = R.font.amount_font,
                    description = transaction?.amount,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_date),
                    description = transaction?.date,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_payer),
                    description = transaction?.payer?.fullName,
                    shouldCopyToClipboard = true,
                )
            )
            addRow(
                DetailRows.DetailRow(
                    title = getString(R.string.row_summary_description),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction?.description?.toSpannable()
                )
            )
            show()
        }
    }

    /**
     * Searches the presenter's saved destination cards for one whose transactionIdentifier equals
     * this transaction's identifier. When one is found, its card number replaces the IBAN in the
     * destination account row. A null transaction shows nothing, but loading is still dismissed
     * first.
     */
    open fun showCardTransactionDetail(transaction: Transaction?) {
        presenter?.dismissLoading()
        val destinationCardNumber =
            presenter?.getSavedDestinationCards()?.find { card ->
                card.transactionIdentifier == transaction?.identifier
            }?.destinationCardNumber
        if (transaction != null) {
            MessageDialog(this@BaseActivity).apply {
                setTransaction(transaction)
                setOwner(this@BaseActivity)
                setShowDivider(true)
                setCancelable(false)
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_title),
                        description = transaction.title
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_amount),
                        description = transaction.amount,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_destination_number),
                        description = transaction.detail?.destination?.number,
                        fontRes = R.font.amount_font,
                    )
                )
                // DebitCard.bankIcon derives the bank icon from the card number. The destination
                // account row gets its icon from the IBAN, even when it displays the saved card
                // number.
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_card_number),
                        description = transaction.detail?.destination?.cardNumber,
                        imageRes = DebitCard.bankIcon(
                            transaction.detail?.destination?.cardNumber
                        )
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_bank_name),
                        description = transaction.detail?.destination?.bankName,
                        fontRes = R.font.amount_font,
                    )
                )
                // The elvis prefers the locally saved card number and falls back to the server's
                // IBAN only when no saved card matched.
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_destination_account),
                        description = destinationCardNumber ?: transaction.detail?.destination?.iban,
                        imageRes = DebitCard.bankIcon(transaction.detail?.destination?.iban)
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_date),
                        description = transaction.date,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_payer),
                        description = transaction.payer?.fullName,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(DetailRows.DetailRow(
                    title = getString(R.string.row_transfer_description),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.description?.toSpannable()
                ))
                show()
            }
        }
    }

    /**
     * The receipt view for bill transactions whose receipt has a ticket. It does nothing for null,
     * and setExpanded(true) opens it fully expanded.
     */
    open fun showTransactionReceipt(transaction: Transaction?) {
        presenter?.dismissLoading()
        if (transaction != null) {
            MessageDialog(this@BaseActivity).apply {
                setTransaction(transaction)
                setOwner(this@BaseActivity)
                setCancelable(false)
                setShowDivider(true)
                setExpanded(true)
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_title),
                        description = transaction.title
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_card_pan),
                        description = transaction.detail?.card?.pan
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_card_holder),
                        description = transaction.detail?.card?.holderName
                    )
                )
                // The bill id comes from the stored request, not from the transaction. It
                // therefore appears only when the last invoice shown was a bill payment.
                if (this@BaseActivity.request is BillPaymentRequest) {
                    addRow(
                        DetailRows.DetailRow(
                            title = getString(R.string.row_bill_id),
                            description = (this@BaseActivity.request as? BillPaymentRequest)?.billId
                        )
                    )
                }
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_amount),
                        description = transaction.amount,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_date),
                        description = transaction.date,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(
                    DetailRows.DetailRow(
                        title = getString(R.string.row_payer),
                        description = transaction.payer?.fullName,
                        shouldCopyToClipboard = true,
                    )
                )
                addRow(DetailRows.DetailRow(
                    title = getString(R.string.row_receipt_description),
                    isSpannableDescription = true,
                    descriptionSpannable = transaction.description?.toSpannable()
                ))
                show()
            }
        }
    }

    /**
     * Requests focus before showing the keyboard, because showSoftInput acts only on the focused
     * view. SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
     */
    open fun showKeyboard(editText: EditText) {
        info("ir.mimelin.android.ui.base.view.BaseActivity , showKeyboard")
        // The nullable cast means a missing input method service is only logged, and the keyboard
        // is not shown.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        editText.requestFocus()
        imm?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            ?: info("InputMethodManager is null")
    }

    /**
     * Title and button both use the red remove colour. On confirm, the presenter is given the
     * identifier and pairLiveData, the activity's single lazily created LiveData.
     */
    override fun showRemoveTransactionDialog(identifier: String) {
        ConfirmDialog(this).apply {
            setTitleColor(getColorInt(R.color.remove_red))
            setTitleRes(R.string.remove_transaction_title)
            setButtonColor(getColorInt(R.color.remove_red))
            setMessage(getString(R.string.remove_transaction_description))
            setOnConfirm(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    presenter?.removeTransaction(identifier, pairLiveData)
                }
            })
            show()
        }
    }

    /**
     * Opens a fixed service page through openUrl in a Custom Tab.
     */
    override fun openWebsite() {
        openUrl("https://service.example/idcp", true)
    }

    var billInquiryResponse: BillInquiryResponse? = null

    var serviceConfig: ServiceConfig? = null

    /**
     * Builds a long snackbar on the activity's content view and replaces its stock layout with
     * custom_snakbar. If a snackbar is already showing, the new message is dropped, not queued.
     * The action button is wired only when both a non-zero string resource and a callback are
     * given; otherwise it keeps the layout's text and does nothing when tapped.
     */
    fun showSnackbar(
        message: String,
        buttonTitle: Int = 0,
        c: Callback? = null
    ) {
        if (snackbar?.isShown == true) return

        // android.R.id.content is the frame that holds the activity's layout, so the snackbar
        // attaches to whatever layout the subclass set.
        snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)

        (snackbar?.view as Snackbar.SnackbarLayout).apply {

            // The cast requires the snackbar view to have FrameLayout parameters. Assigning them
            // back leaves the values unchanged.
            layoutParams = (layoutParams as FrameLayout.LayoutParams)

            // Remove all the views from the base snack bar layout and add our custom view
            removeAllViews()

            // Inflate our custom view to replace the SnackBar base layout
            val customView = View.inflate(
                this@BaseActivity,
                R.layout.custom_snakbar,
                null
            )

            val customButton: TextView = customView.findViewById(R.id.customButton)!!
            val customMessage: TextView = customView.findViewById(R.id.customMessage)!!
            customMessage.text = message
            // Both a title and a callback are needed. A title without a callback would give a
            // button with no action, so neither is applied.
            if (buttonTitle != 0 && c != null) {
                customButton.setText(buttonTitle)
                customButton.setOnClickListener {
                    c.onAction()
                    snackbar?.dismiss()
                }
            }
            // Text colour and typeface are set in code on both views, so they do not depend on the
            // inflated layout's styling.
            customMessage.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.colorWhite))
            customButton.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.brand_primary))
            customButton.typeface = getRegularTypeface(this@BaseActivity)
            customMessage.typeface = getRegularTypeface(this@BaseActivity)
            // Add the view to the Snack bar's layout
            addView(customView, 0)
        }
        snackbar?.show()
    }

    /**
     * Stores the request, result and setting first, so that the sheet's pay actions, which call
     * back into this activity, act on this purchase. The sheet cannot be edited. It lists the
     * policy number, the duration, the expiry converted from a timestamp, and the waiting amount
     * marked as an amount. Share and notice values fall back to false or empty when the response
     * or its info is missing.
     */
    override fun showInsurancePurchaseDetail(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        this.paymentResult = result
        this.request = request
        this.paymentSetting = setting
        val bottomSheet = PurchaseDetailBottomSheet(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(getString(R.string.title_invoice))
        bottomSheet.setPaymentResult(result, presenter?.isWalletEnabled() ?: false)
        bottomSheet.setShareable(result?.paymentInfo()?.isShareable() ?: false)
        bottomSheet.setNotice(
            result?.paymentInfo()?.hasNotice() ?: false,
            result?.paymentInfo()?.noticeTitle() ?: "",
            result?.paymentInfo()?.noticeText() ?: ""
        )

        bottomSheet.setEditable(false)
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_company_policy_number),
                value = myInsuranceItem.policyNumber
            )
        )
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_duration),
                value = myInsuranceItem.duration
            )
        )
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_expire_date),
                hasSecondaryValue = true,
                secondaryValue = convertTimeStampToDateTime(myInsuranceItem.expireDate)
            )
        )
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_amount),
                value = myInsuranceItem.waitingTransactionAmountToman,
                isAmount = true
            )
        )
        bottomSheet.show()
    }

    /**
     * Chooses between two layouts. When an item list exists and its invoice items are not empty,
     * it adds passenger rows, card rows and flight rows, then returns. Otherwise it adds only the
     * passenger and card rows. A null invoiceItems still takes the first branch, because a null
     * result of isEmpty() is not true.
     */
    fun showFullTransactionDetails(transaction: Transaction) {
        presenter?.onShowDetails()
        val messageDialog = MessageDialog(this)
        messageDialog.setTransaction(transaction)
        messageDialog.setListener(this)
        messageDialog.setDividerVisible(true)
        messageDialog.setScrollable(false)
        messageDialog.setShowHeader(false)

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_trackingNumber), value = transaction.trackingCode))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionDate), value = transaction.date, copyable = true))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionAmount), value = transaction.amount))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_description), linkified = true,
                spannedValue = transaction.description?.toHtml()))

        // Item list present and not empty: passenger rows, then the item rows
        if (transaction.detail?.journey?.payload?.itemList != null
                && transaction.detail?.journey?.payload?.itemList?.invoiceItems?.isEmpty() != true) {
            // Each passenger row reads only the first passenger invoice item, and a missing name
            // is shown as a dash.
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_name), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.value ?: "-", iconRes = R.font.amount_font))
            transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_national_id), value = it, iconRes = R.font.amount_font)) }
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_depart), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.airport?.name, iconRes = R.font.amount_font))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_arrive), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.airportInfo?.name, iconRes = R.font.amount_font))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_ticket_code), value = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.meta?.text, secondaryValue = transaction.detail?.journey?.payload?.passengerItems?.invoiceItems?.firstOrNull()?.meta?.secondaryText, iconRes = R.font.amount_font))
            // Adds one row per journey card, in list order.
            transaction.detail?.journey?.cards?.forEach {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardPan), value = it.value, iconRes = R.font.amount_font))
            }

            // let is used without a safe call, so these flight rows are added even when there is
            // no first item, with null values. Only the airline row is left out when subValue is
            // null.
            transaction.detail?.journey?.payload?.itemList?.invoiceItems?.firstOrNull().let {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_type), value = it?.meta?.text, secondaryValue = it?.meta?.secondaryText, iconRes = R.font.amount_font))
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_code), value = it?.value ?: "-", iconRes = R.font.amount_font))
                it?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_airline), value = it, iconRes = R.font.amount_font)) }
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_depart), value = it?.airport?.name, iconRes = R.font.amount_font))
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_flight_arrive), value = transaction.detail?.journey?.payload?.itemList?.invoiceItems?.first()?.airportInfo?.name, iconRes = R.font.amount_font))
            }

            // Returning here stops the passenger-only block below from adding its rows a second
            // time.
            messageDialog.show()
            return
        }

        // Otherwise only the passenger rows
        transaction.detail?.journey?.payload?.passengerItems?.invoiceItems.let {
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.row_passenger_name), value = it?.firstOrNull()?.value ?: "-", iconRes = R.font.amount_font))
            it?.firstOrNull()?.subValue?.let { messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_passenger_national), value = it, iconRes = R.font.amount_font)) }
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.row_passenger_depart), value = it?.firstOrNull()?.airport?.name, iconRes = R.font.amount_font))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.row_passenger_arrive), value = it?.firstOrNull()?.airportInfo?.name, iconRes = R.font.amount_font))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.row_ticket_code), value = it?.firstOrNull()?.meta?.text, secondaryValue = it?.firstOrNull()?.meta?.secondaryText, iconRes = R.font.amount_font))
            transaction.detail?.journey?.cards?.forEach {
                messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardPan), value = it.value, iconRes = R.font.amount_font))
            }
        }
        messageDialog.show()
    }

    /**
     * Used for top-up results. When the card is explicitly unsuccessful, one highlighted
     * failed-card row replaces the bank and owner rows. A null card or a null flag counts as
     * success. The bank name comes from a ChargeKind lookup by bank code, resolved through the
     * application context, and is empty when no entry matches.
     */
    open fun showTransactionDetails(transaction: Transaction?) {
        presenter?.onShowDetails()
        val messageDialog = MessageDialog(this)
        messageDialog.setTransaction(transaction)
        messageDialog.setListener(this)

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_trackingNumber), value = transaction?.trackingCode))
        // The test is == false, so only an explicit false from the server takes the failure
        // branch.
        if (transaction?.detail?.card?.isSuccessful == false) {
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_failure_cardPan), value = transaction?.detail?.card?.cardNumber, highlighted = true))
        } else {
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardBank), value = ChargeKind.ChargeKindEntry.find(transaction?.detail?.card?.bankCode)?.run { Base.instance.getString(chargeNameFa) }
                    ?: ""))
            messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_cardOwner), value = transaction?.detail?.card?.ownerName))
        }

        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionAmount), value = transaction?.amount, iconRes = R.font.amount_font))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.transaction_key_transactionPhoneNumber), value = transaction?.payer?.phone, copyable = true))
        messageDialog.addRow(DetailRows.DetailRow(title = getString(R.string.row_description), linkified = true,
                spannedValue = transaction?.description?.toHtml()))

        messageDialog.show()
    }

    /**
     * When the setting is enabled and the response allows credit, a purchase that the credit can
     * cover is paid at once and no sheet appears. If the credit falls short, the
     * insufficient-credit message is shown and the sheet follows. The sheet lists a departure
     * header and then adults, children and infants. A round trip repeats that block for the return
     * flight, so one adult and one child give 2 headers and 4 passenger entries.
     */
    override fun showFlightPurchaseDetail(request: BookingRequest, flightInfo: FlightInfo, paymentResult: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = paymentResult
        this.request = request
        this.flightInfo = flightInfo
        this.paymentSetting = setting

        if (setting.isEnabled() && paymentResult != null && paymentResult.paymentInfo?.isCreditEnabled == true) {
            if (paymentResult.paymentInfo?.canPayWithCredit == true) {
                payWithCredit()
                return
            } else {
                showMessageRes(R.string.not_enough_credit)
            }
        }


        val bottomSheet = FlightPurchaseDetailBottomSheet(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(getString(R.string.confirm_purchase))
        bottomSheet.setPaymentResponse(paymentResult)
        bottomSheet.setCreditVisible(paymentResult?.paymentInfo?.isCreditEnabled ?: false)
        // A missing response makes canPayWithCredit default to true, so no shortage status is
        // shown in that case.
        bottomSheet.setStatus(paymentResult?.paymentInfo?.canPayWithCredit
                ?: true, paymentResult?.paymentInfo?.message ?: "")
        bottomSheet.setFlightInfo(flightInfo)

        // Entry type 1 is a flight header, type 2 a passenger row
        bottomSheet.addEntry(FlightPurchaseDetailBottomSheet.Entry(1, flightInfo.departureFlightModel))

        bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
            this.addAll(flightInfo.adultPassengers.map {
                FlightPurchaseDetailBottomSheet.Entry(
                        2,
                        flightInfo.departureFlightModel,
                        it)
            })
        })

        bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
            this.addAll(flightInfo.childPassengers.map {
                FlightPurchaseDetailBottomSheet.Entry(
                        2,
                        flightInfo.departureFlightModel,
                        it)
            })
        })
        bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
            this.addAll(flightInfo.infantPassengers.map {
                FlightPurchaseDetailBottomSheet.Entry(
                        2,
                        flightInfo.departureFlightModel,
                        it)
            })
        })


        // Only ROUND_TRIP adds the return block. Every other trip type shows the departure block
        // alone.
        if (flightInfo.tripType == TripType.ROUND_TRIP) {
            bottomSheet.addEntry(FlightPurchaseDetailBottomSheet.Entry(1, flightInfo.returnFlightModel))

            bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
                this.addAll(flightInfo.adultPassengers.map {
                    FlightPurchaseDetailBottomSheet.Entry(
                            2,
                            flightInfo.returnFlightModel,
                            it)
                })
            })

            bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
                this.addAll(flightInfo.childPassengers.map {
                    FlightPurchaseDetailBottomSheet.Entry(
                            2,
                            flightInfo.returnFlightModel,
                            it)
                })
            })
            bottomSheet.addEntries(ArrayList<FlightPurchaseDetailBottomSheet.Entry>().apply {
                this.addAll(flightInfo.infantPassengers.map {
                    FlightPurchaseDetailBottomSheet.Entry(
                            2,
                            flightInfo.returnFlightModel,
                            it)
                })
            })

        }

        bottomSheet.show()
    }

    /**
     * Codes listed in ErrorCodes get retry, report and support actions, and any other code gets
     * only a close action. Nothing is shown once the activity is finishing, so no dialog is
     * attached to a window that is going away.
     */
    override fun showErrorDialog(error: String, code: String) {
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }

        // The check is an exact string match against the list, so a code with different spacing or
        // case counts as unsupported.
        val isSupportedErrorCode = ErrorCodes.getCodes().contains(code)
        if (!isFinishing) {
            MessageDialog(this).apply {
                setTitle(null)
                setContext(this@BaseActivity)
                setMessage(error)
                setShowRetry(isSupportedErrorCode)
                setShowReport(isSupportedErrorCode)
                setShowSupport(isSupportedErrorCode)
                setShowClose(!isSupportedErrorCode)
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * Shows a confirmation for a withdrawal, and its action sends the same request to
     * confirmWithdrawal. The amount row parses request.info as an integer and divides it by ten
     * with integer division. For example, info 125009 shows 12500. Info that is not a number
     * throws NumberFormatException.
     */
    open fun showRequestOptions(request: WithdrawalRequest) {

        this.request = request

        val builder = DialogBuilder(this)
        builder.setActionListener(
                object : DialogBuilder.ActionListener {
                    override fun onAction() {
                        presenter?.confirmWithdrawal(request)
                    }
                }
        )
        // The title is read back from the field just assigned, so it is the title of this request.
        builder.setTitle(this.request?.getTitle())
        builder.addRow(DetailRow(
                getString(R.string.fullname),
                value = request.credit?.fullName,
                valueResId = R.font.amount_font
        ))
        builder.addRow(DetailRow(
                getString(R.string.iban),
                value = request.credit?.iban,
                valueResId = R.font.amount_font
        ))
        builder.addRow(DetailRow(
                getString(R.string.bankName),
                value = request.credit?.bankNameFa,
                valueResId = R.font.amount_font
        ))
        builder.addRow(DetailRow(
                getString(R.string.amount_txt),
                isHtml = true,
                valueHtml = "${request.info.toInt() / 10}".toHtml()
        ))
        builder.show()
    }

    /**
     * Sends the update broadcast of each of the three home-screen widget providers, all through
     * the application context.
     */
    override fun updateWidgets() {
        StackWidgetOriginCardProvider.sendUpdateBroadcast(this.application)
        StackWidgetDestCardProvider.sendUpdateBroadcast(this.application)
        WidgetQuickAccessProvider.sendUpdateBroadcast(this.application)
    }

    /**
     * Renders the view to a bitmap and writes it as a PNG named after a UUID, in a pics folder
     * under the app's external Pictures directory, then shares it with the caption.
     * captureViewBitmap calls back before it returns, so the file is written before the finally
     * block closes the stream. Any failure, including missing external storage, shows the
     * internet_error_message string.
     */
    open fun saveViewAsImage(view: View, caption: String?) {

        var out: FileOutputStream? = null
        try {
            // getExternalFilesDir is storage owned by the app, so writing here needs no storage
            // permission on Android 4.4 and later.
            val dir = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pics")
            dir.mkdirs()
            captureViewBitmap(view) { bitmap ->
                val imageFile = File.createTempFile(DateUtil.instance.generateUuid(), ".png", dir)
                out = FileOutputStream(imageFile)
                // PNG is lossless, so the compressor ignores the quality argument 50.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out!!)
                out?.flush()

                saveImageWithCaption(this, imageFile, caption)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            showErrorFromResource(R.string.internet_error_message)
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /** Shares the saved image with its caption. */
    fun saveImageWithCaption(activity: BaseActivity, imageFile: File, caption: String?) {
        activity.shareImage(imageFile, caption ?: "")
    }

    /**
     * Dispatches on the transaction's kind. It checks top-up, transfer, bill, info-only, card,
     * detailed, full and simple in that order, the first match wins, and a transaction that
     * matches none shows nothing. Top-up and bill results also log a select_content event whose
     * item name records success or failure from payerInfo. A null transaction gets an empty dialog
     * with only a close action.
     */
    override fun showTransactionResult(transaction: Transaction?) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity showResultDialog " + Gson().toJson(transaction))

        if (transaction != null) {
            if (transaction.isTopUp()) {
                showTransactionDetails(transaction)

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "transaction_result")

                if (transaction.payerInfo?.isSuccessful == true) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Success_TopUpTransaction")
                } else {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Fail_TopUpTransaction")
                }

                // firebaseAnalytics is lateinit, so this path only works once onCreate has run.
                firebaseAnalytics.logEvent("select_content", bundle)
            } else if (transaction.isTransfer()) {
                showTransactionSummary(transaction)
            } else if (transaction.isBill()) {
                // Bills with an available ticket get the receipt view, and the rest get the
                // passenger-style view. Both then log the bill event.
                if (transaction.details?.receipt?.isTicketAvailable == true) {
                    showTransactionReceipt(transaction)
                } else {
                    showTransactionDetails2(transaction)
                }

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "transaction_result")

                if (transaction.payerInfo?.isSuccessful == true) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Success_BillTransaction")
                } else {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Fail_BillTransaction")
                }

                firebaseAnalytics.logEvent("select_content", bundle)
            } else if (transaction.isInfoOnly()) {
                showTransactionInfo(transaction)
            } else if (transaction.isCard()) {
                showCardTransactionDetail(transaction)
            } else if (transaction.isDetailed()) {
                showTransactionDetail2(transaction)
            } else if (transaction.isFull()) {
                showFullTransactionDetails(transaction)
            } else if (transaction.isSimple()) {
                showTransactionDetail(transaction)
            }

        } else {
            MessageDialog(this).apply {
                setTitle(null)
                setContext(this@BaseActivity)
                setShowClose(true)
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * The login action opens AuthActivity and marks it as opened from the main activity. The
     * open_main_activity extra is the inverse of the argument, so coming back here passes false.
     */
    override fun showMustLoginDialog(comebackToThisActivityAfterLogin: Boolean) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity , showMustLoginDialog comebackToThisActivityAfterLogin=$comebackToThisActivityAfterLogin")
        LoginDialog(this).apply {
            setListener(object : LoginDialog.Listener {
                override fun onAction() {
                    this@BaseActivity.startActivity(
                            this@BaseActivity.intentFor<AuthActivity>()
                                    .putExtra("EXTRA_OPEN_FROM_MAIN_ACTIVITY", true)
                                    .putExtra("open_main_activity", !comebackToThisActivityAfterLogin)
                    )
                }
            })
            show()
        }
    }

    override fun openIdentityVerification() {
        startActivity(intentFor<IdentityVerificationActivity>())
    }

    /**
     * Reacts only to promotions: when the new role's order is not greater than the old one,
     * nothing happens. The new role selects the dialog text resource, and NORMAL selects none,
     * which keeps the layout's own text. For example, a move up to PROFESSIONAL uses b10000. The
     * dialog cannot be cancelled, and both the button and the icon dismiss it.
     */
    override fun showRoleChangeDialog(newRoleName: String, oldRoleName: String) {
        val newRole = RoleState.fromState(newRoleName)
        val oldRole = RoleState.fromState(oldRoleName)

        if (newRole.order <= oldRole.order) return


        if (newRoleName != oldRoleName) {
            val binding = DialogChangeUserRoleBinding.inflate(layoutInflater, null, false)

            val resourceId = when (newRole) {
                RoleState.NORMAL -> null
                RoleState.ACTIVE -> R.string.b1000
                RoleState.PROFESSIONAL -> R.string.b10000
                RoleState.BUSINESS -> R.string.b5000
            }

            resourceId?.let {
                binding.spannableText.setMainText(getString(it))
            }

            // toDialog returns a nullable dialog, so the cancel setting and both click listeners
            // go through safe calls.
            val dialog = toDialog(this, binding.root)
            dialog?.setCancelable(false)
            binding.button.setOnClickListener { dialog?.dismiss() }
            binding.icon.setOnClickListener { dialog?.dismiss() }
        }
    }

    /**
     * Stores the request, response and setting. Then it lists the company, the title, an express
     * row only when the express amount is above zero, the installment state, the total price and
     * the request number. getReceiptInfo() must be non-null here, as the non-null assertions
     * require. Credit status falls back to false when the response is missing.
     */
    override fun showThirdPartyDetail(requestThirdParty: ThirdPartyRequest, paymentResult: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = paymentResult
        this.request = requestThirdParty
        this.paymentSetting = setting


        val bottomSheet = PurchaseDetailBottomSheet(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(requestThirdParty.getTitle())
        bottomSheet.setPaymentResponse(paymentResult, this.presenter?.isCreditAvailable() ?: false)
        bottomSheet.setCreditEnabled(paymentResult?.paymentInfo?.isCreditEnabled ?: false)
        bottomSheet.setStatus(paymentResult?.paymentInfo?.canPayWithCredit
                ?: false, paymentResult?.paymentInfo?.title ?: "", paymentResult?.paymentInfo?.message ?: "")
        // Credit stays hidden in this sheet even after setCreditEnabled above.
        bottomSheet.setCreditVisible(false)

        bottomSheet.addRow(DetailRow(
                getString(R.string.insurance_company),
                value = requestThirdParty.getInsuranceItem()?.getCompanyName()
        ))

        bottomSheet.addRow(DetailRow(
                getString(R.string.insurance_title),
                value = requestThirdParty.getInsuranceItem()?.getTitle()
        ))

        // The express row is added only for an amount strictly above zero, so zero or a negative
        // value leaves it out.
        val expressAmount = requestThirdParty.getReceiptInfo()?.getExpressAmount()!! > 0

        if (expressAmount) {
            bottomSheet.addRow(DetailRow(
                    getString(R.string.express_pay),
                    isHtml = true,
                    valueHtml = requestThirdParty.getReceiptInfo()!!.getExpressAmount().toString().toSpannable()
            ))
        }

        bottomSheet.addRow(DetailRow(
                getString(R.string.installment_title),
                value = getString(if (requestThirdParty.getReceiptInfo()!!.getHasInstallment()) R.string.has_installment else R.string.full_payment)
        ))

        bottomSheet.addRow(DetailRow(
                getString(R.string.total_price),
                isHtml = true,
                valueHtml = requestThirdParty.getReceiptInfo()!!.getFinalPriceToman().toString().toSpannable()
        ))


        bottomSheet.addRow(DetailRow(
                getString(R.string.request_number),
                isLast = true,
                value = requestThirdParty.getRequestNumber().toString()
        ))


        bottomSheet.show()
    }

    /**
     * Pays with credit at once, without a sheet, when the setting is enabled, the response is
     * payable and credit is available. When it is payable but credit is short, the insufficient
     * message is shown and the sheet still opens. Its rows are the charity title and the request
     * message rendered from HTML.
     */
    override fun showPurchaseDetail(request: ChargeRequest, result: PaymentResponse?, setting: PaymentSetting) {
        paymentResult = result
        this.request = request
        paymentSetting = setting

        if (setting.isEnabled() && result != null) {
            val paymentInfo = result.paymentInfo
            if (paymentInfo != null && paymentInfo.isPayable()) {
                if (paymentInfo.isCreditAvailable()) {
                    payWithCredit()
                    return
                } else {
                    showMessageRes(R.string.message_error_insufficient)
                }
            }
        }

        PurchaseDetailBottomSheet(this@BaseActivity).run {
            setListener(this@BaseActivity)
            setTitle(getString(R.string.label_charge_wallet))
            setPaymentDetails(result, presenter?.canPayWithCredit() ?: false)
            // The credit flags fall back to false for payability and true for availability when
            // the response is missing, so no shortage is reported then.
            setCreditEnabled(result?.paymentInfo?.isPayable() ?: false)
            setPaymentButton(
                    result?.paymentInfo?.isCreditAvailable() ?: true,
                    result?.paymentInfo?.title ?: "",
                    result?.paymentInfo?.description ?: ""
            )

            // DESTINATION
            val charity = request.charity
            addRow(
                    DetailRow(
                            title = getString(R.string.label_to),
                            value = charity?.title
                    )
            )

            // DESCRIPTION
            addRow(
                    DetailRow(
                            title = getString(R.string.label_description),
                            showBottomDivider = true,
                            spannableValue = HtmlTextUtils.toSpannable(request.message)
                    )
            )
            show()
        }
    }

    /**
     * Each activity has at most one no-internet dialog, and later calls only show it again if it
     * is hidden. The second button opens data usage settings on Android 9 and later and data
     * roaming settings before that, and the third opens Wi-Fi settings. The dialog cannot be
     * cancelled, so it closes through the first button or when the network comes back.
     */
    override fun showNoInternetDialog() {
        if (dialog != null) {
            if (dialog?.isShowing == false) {
                dialog?.show()
            }
            return
        }
        DialogNoInternetConnectionBinding.inflate(layoutInflater, null, false).run {
            dialog = DialogUtils.createDialog(this@BaseActivity, root).also {
                it?.setCancelable(false)
            }
            firstButton.setOnClickListener {
                this@BaseActivity.dialog?.dismiss()
            }

            secondButton.setOnClickListener {
                val settingsIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Intent(Settings.ACTION_DATA_USAGE_SETTINGS)
                } else {
                    Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
                }
                startActivity(settingsIntent)
            }

            thirdButton.setOnClickListener {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    /**
     * Uses the stored paymentResult, which is why each invoice method assigns it before a possible
     * automatic call to this method.
     */
    override fun payWithCredit() {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onPayWithCreditClick")
        presenter?.onPayWithCredit(paymentResult)
    }

    /**
     * No button and no callback are passed, so the snackbar has no action.
     */
    override fun showMessage2(message: String) {
        showSnackbar(message, 0, null)
    }

    /**
     * Re-sends the stored request through the presenter call that matches its runtime type. Bill
     * requests also pass the bill info saved with them: billInfo for BillTransactionRequest and
     * billInfo2 for BillPaymentRequest. A null request, or a type not listed, does nothing. The
     * type checks run in order, so a class that extends two of these types takes the first branch.
     */
    override fun repeatLastRequest() {
        request?.also { request ->
            if (request is MobileTopUpTransactionRequest) {
                LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick is MobileTopUpTransactionRequest")
                presenter?.repeatMobileTopUp(request = request)
            } else if (request is NetPackageTransactionRequest) {
                presenter?.repeatTransfer(request = request)
            } else if (request is BillTransactionRequest) {
                presenter?.repeatBillTransaction(request = request, info = billInfo)
            } else if (request is BillPaymentRequest) {
                presenter?.repeatBillPayment(request = request, info = billInfo2)
            } else if (request is ChargeRequest) {
                presenter?.repeatCharge(request = request)
            } else if (request is AddCreditRequest) {
                presenter?.repeatAddCredit(request = request)
            } else if (request is WithdrawalRequest) {
                presenter?.repeatWithdrawal(request = request)
            }
        }
    }

    /**
     * The payable amount divides billInfo2.amount by ten with integer division, so 250000 shows
     * 25000, and the row is empty when the amount is missing. The phone status row appears only
     * when DateUtil recognises the number as a mobile number. An extra row in caption size shows
     * the response subtitle when there is one.
     */
    override fun showBillDetail(request: BillPaymentRequest, billInfo: BillInfo?, result: PaymentResponse?, setting: PaymentSetting) {
        paymentResult = result
        this.request = request
        this.billInfo2 = billInfo
        paymentSetting = setting

        PurchaseDetailBottomSheet(this@BaseActivity).run {
            setListener(this@BaseActivity)
            setTitle(title = request.title)
            // The credit flags fall back to false for payability and true for availability when
            // the response is missing.
            setPaymentDetails(result, presenter?.canPayWithCredit() ?: false)
            setCreditEnabled(result?.paymentInfo?.isPayable() ?: false)
            setPaymentButton(
                    result?.paymentInfo?.isCreditAvailable() ?: true,
                    result?.paymentInfo?.title ?: "",
                    result?.paymentInfo?.description ?: ""
            )

            // PAYABLE AMOUNT
            addRow(
                    detailRow = DetailRow(
                            title = getString(R.string.label_payable),
                            showBottomDivider = true,
                            spannableValue = billInfo2?.amount?.let { it.toInt() / 10 }?.toString()
                                    ?.let { HtmlTextUtils.toSpannable(it) }
                    ))

            // MOBILE NUMBER
            addRow(
                    DetailRow(
                            title = getString(R.string.label_receiver_number),
                            value = request.mobileNumber
                    )
            )

            // PHONE NUMBER STATUS
            if (DateUtil.instance.isMobileNumber(request.mobileNumber)) {
                addRow(
                        DetailRow(
                                title = getString(R.string.label_phone_number_status),
                                value = request.transportStatus()
                        )
                )

            }

            // SUBTITLE
            paymentResult?.paymentInfo?.subtitle?.let {
                addRow(
                        DetailRow(
                                title = it,
                                titleColor = ContextCompat.getColor(this@BaseActivity, R.color.colorSubtitle),
                                titleSize = R.dimen.captions

                        ))
            }
            show()
        }
    }

    /**
     * Follows the same credit auto-pay rules as the charge invoice. The sheet itself is built only
     * when the response has paymentInfo, so without it no sheet appears.
     */
    override fun showNetPackageDetail(request: NetPackageTransactionRequest, result: PaymentResponse?, setting: PaymentSetting) {
        this.request = request
        this.paymentResult = result
        this.paymentSetting = setting

        if (setting.isEnabled() && result != null) {
            val paymentInfo = result.paymentInfo
            if (paymentInfo != null && paymentInfo.isPayable()) {
                if (paymentInfo.isCreditAvailable()) {
                    payWithCredit()
                    return
                } else {
                    showMessageRes(R.string.message_error_insufficient)
                }
            }
        }

        // it is the non-null paymentInfo, so the credit flags below come from it directly with no
        // fallbacks.
        result?.paymentInfo?.let {

            PurchaseDetailBottomSheet(this@BaseActivity).run {
                setListener(this@BaseActivity)
                setTitle(request.title)
                setCreditEnabled(it.isPayable())
                setPaymentDetails(result, presenter?.canPayWithCredit() ?: false)
                setPaymentButton(
                        it.isCreditAvailable(),
                        it.title ?: "",
                        it.description ?: ""
                )

                // DESTINATION
                addRow(
                        DetailRow(
                                title = getString(R.string.label_destination_number),
                                value = request.phoneNumber
                        )
                )

                // MOBILE NUMBER
                addRow(
                        DetailRow(
                                title = getString(R.string.label_receiver_number),
                                value = request.mobile?.phoneNumber
                        )
                )

                // AMOUNT
                addRow(
                        DetailRow(
                                title = getString(R.string.label_the_amount),
                                showBottomDivider = true,
                                spannableValue = (this@BaseActivity.request as NetPackageTransactionRequest).priceToman()
                                        ?.let { price -> HtmlTextUtils.toSpannable(price) }
                        ))
                show()
            }
        }
    }

    /**
     * Rebuilds a request from a past transaction and re-sends it. Top-up and net-package requests
     * get the transaction's rial price, and a charge request gets its mobile number. A credit
     * top-up is built from the mobile number and sent only when that number is not empty. A bill
     * already marked paid returns without sending. Without a transaction, the stored request is
     * re-sent by type, and this branch has no case for BillPaymentRequest or WithdrawalRequest.
     */
    override fun repeatTransaction(transaction: Transaction?) {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick")

        if (transaction != null) {
            LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick transaction not null")
            // MOBILE TOP UP
            if (transaction.isMobileTopUp) {
                // also changes the request object held inside the transaction details, so the
                // transaction keeps the copied price.
                val mobileTopUpRequest = transaction.details?.cardInfo?.request?.also {
                    it.priceRial = transaction.priceRial
                }

                presenter?.repeatMobileTopUp(mobileTopUpRequest)

                // NET PACKAGE
            } else if (transaction.isNetPackage) {
                val request = transaction.details?.netPackageInfo?.request?.also {
                    it.priceRial = transaction.priceRial
                }

                presenter?.repeatTransfer(request)

                // BILL
            } else if (transaction.isBillPayment) {
                val request =
                        if (transaction.details?.billDetails?.isPaid == true) return
                        else transaction.details?.billDetails?.request
                // The bill request must be present here, as the non-null assertion requires.
                presenter?.repeatBillTransaction(request = request!!, info = billInfo)

                // CHARGE
            } else if (transaction.isCharge()) {
                val request = transaction.details?.chargeDetails?.request?.also {
                    it.mobileNumber = transaction.mobileNumber!!
                }
                presenter?.repeatCharge(request)
            } else if (transaction.isCredit) {
                // An empty info string means the transaction had no mobile number, and that case
                // sends nothing.
                val request = AddCreditRequest().apply { info = transaction.mobileNumber ?: "" }
                if (request.info != "") presenter?.repeatAddCredit(request)
            }

        } else {
            request?.also { request ->
                if (request is MobileTopUpTransactionRequest) {
                    LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick is MobileTopUpTransactionRequest")
                    presenter?.repeatMobileTopUp(request = request)
                } else if (request is NetPackageTransactionRequest) {
                    presenter?.repeatTransfer(request = request)
                } else if (request is BillTransactionRequest) {
                    presenter?.repeatBillTransaction(request = request, info = billInfo)
                } else if (request is ChargeRequest) {
                    presenter?.repeatCharge(request = request)
                } else if (request is AddCreditRequest) {
                    presenter?.repeatAddCredit(request = request)
                }
            }
        }

    }

    /**
     * Refuses only when the payer is explicitly unverified, so unknown verification goes ahead.
     * Without the storage permission, the transaction is held in the field and the permission is
     * requested under 10001. When it is granted, onRequestPermissionsResult calls this method
     * again.
     */
    override fun downloadTicket(transaction: Transaction?) {
        LogUtils.debug("onDownloadTicketClick $transaction")
        transaction?.let {
            // The ticket can't be downloaded while the payer isn't verified
            if (it.payerInfo?.isVerified == false) {
                showErrorFromResource(R.string.account_not_verified_message)
                return
            }

            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.debug("$presenter")
                presenter?.downloadTicketFile(it)
            } else {
                this.transaction = it
                requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001)
            }
        }
    }

    /**
     * Stores the token response, then starts PaymentInitiator with request code 1, which
     * onActivityResult handles. The order id is uniform between 10000 and 90000 inclusive:
     * nextInt(80001) gives 0 to 80000, and 10000 is added.
     */
    override fun openMplActivity(mplTokenResponse: MplTokenResponse?) {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity openMplActivity ${Gson().toJson(mplTokenResponse)}")
        analyticsHelper = mplTokenResponse
        val random = Random()
        val orderId = random.nextInt(90000 - 10000 + 1) + 10000

        val intent = Intent(this, PaymentInitiator::class.java).apply {
            putExtra("Type", mplTokenResponse?.tokenInfo?.type)
            putExtra("Token", mplTokenResponse?.tokenInfo?.token)
            putExtra("OrderID", orderId)
        }
        startActivityForResult(intent, 1)
    }

    /**
     * With isInAppBrowser set, opens a Custom Tab in the primary and white colours with slide
     * animations, and falls back to browse when no activity can handle the tab. Otherwise it uses
     * browse directly. In both paths, a false result from browse shows the install-browser error.
     */
    override fun openUrl(url: String, isInAppBrowser: Boolean) {
        if (isInAppBrowser) {
            try {
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setToolbarColor(ColorUtils.getColorInt(this, R.color.colorPrimary))
                intentBuilder.setSecondaryToolbarColor(ColorUtils.getColorInt(this, R.color.colorWhite))
                intentBuilder.setStartAnimations(
                    this, R.anim.slide_in_right, R.anim.slide_out_left
                )
                intentBuilder.setExitAnimations(
                    this, android.R.anim.slide_in_left, android.R.anim.slide_out_right
                )
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } catch (ignored: ActivityNotFoundException) {
                // The second argument of anko's browse starts the browser in a new task, and
                // browse returns false when no activity can open the URL.
                if (!browse(url, true)) {
                    showErrorFromResource(R.string.error_install_browser)
                }
            }
        } else {
            if (!browse(url, true)) {
                showErrorFromResource(R.string.error_install_browser)
            }
        }
    }

    /**
     * Sends a quick-access shortcut straight to the presenter, with no invoice step. Top-up and
     * transfer copy the shortcut's rial price onto the embedded request. Charge and add-credit
     * copy its reference, which must be non-null. Any other kind does nothing.
     */
    open fun handleTransactionShortcut(shortcut: Transaction) {
        if (shortcut.isMobileTopUp) {
            presenter?.sendMobileTopUp(shortcut.detail?.cardInfo?.request?.also {
                it.priceRial = shortcut.priceRial
            })
        } else if (shortcut.isTransfer()) {
            presenter?.sendTransfer(shortcut.detail?.transfer?.request?.also {
                it.priceRial = shortcut.priceRial
            })
        } else if (shortcut.isCharge()) {
            presenter?.sendCharge(shortcut.detail?.charge?.request?.also {
                it.reference = (shortcut.reference!!)
            })
        } else if (shortcut.isAddCredit()) {
            presenter?.sendAddCredit(AddCreditRequest().apply {
                reference = shortcut.reference!!
            })
        }
    }

    /**
     * Runs from onStart but acts only on MainActivity, and only when the presenter's status code
     * is not 304 Not Modified. A null presenter gives a null code, which also passes. The dialog
     * cannot be cancelled, and its close button ends the presenter's session before dismissing.
     */
    fun showPostUpdateDialog() {
        if (this is MainActivity) {
            if (presenter?.statusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                val binding = DialogPostUpdateMessageBinding.inflate(layoutInflater, null, false)
                val root = binding.root
                val dialog = toDialog(this, root)
                dialog?.setCancelable(false)
                binding.tvVersionChangeTitle.text = getString(ir.mimelin.android.R.string.post_update_desc, "3.1.4")

                binding.closeButton.setOnClickListener {
                    getBasePresenter()?.onSessionEnded()
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Reads the first row of the contact picker result, taking the phone number and display name
     * columns. Any failure leaves the number empty, and a missing name leaves the name empty. A
     * null intent, or a null cursor from the query, returns null. The number is then normalised:
     * for example, +98 912-000-0000 becomes 09120000000.
     */
    fun readPhoneContact(intent: Intent?): UserPhoneNumber? {
        if (intent == null) {
            return null
        }
        var contactNumber = ""
        var contactName = ""
        try {
            val uri = intent.data
            val cursor: Cursor = contentResolver.query(
                uri!!,
                null, null, null, null)
                ?: return null
            try {
                // The result of moveToFirst is not checked, so an empty cursor makes getString
                // throw, and the outer catch leaves the number empty.
                cursor.moveToFirst()

                val phoneIndex: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val sterilizePhoneName = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                val nameIndex = cursor.getColumnIndex(sterilizePhoneName)
                contactNumber = cursor.getString(phoneIndex)
                try {
                    contactName = cursor.getString(nameIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Separators are removed first, so the prefix checks see a compact number.
        contactNumber = contactNumber.replace("-", "").replace(" ", "")
        // Turn the Iranian country-code prefix into a local leading zero
        if (contactNumber.startsWith("0098".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("0098", "0", false)
        }
        // The checks run one after another on the updated value. 0098 becomes 0, which no later
        // check matches, while +98 passes the first two checks unchanged and is caught by the
        // third.
        if (contactNumber.startsWith("98".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("98", "0", false)
        }
        if (contactNumber.startsWith("+98".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("+98", "0", ignoreCase = false)
        }
        return UserPhoneNumber(contactNumber, nickname = contactName)
    }

    /**
     * Enqueues the file with the system DownloadManager into the public Downloads folder under
     * fileName. It may use Wi-Fi or mobile data, and its notification stays after completion. The
     * MIME type is always PDF, whatever the URI serves.
     */
    fun downloadPdf(uri: Uri, title: String, description: String, fileName: String) {
        val request =
            DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle(title)
        request.setDescription(description)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setMimeType("application/pdf")
        with(getSystemService(DOWNLOAD_SERVICE) as DownloadManager) {
            this.enqueue(request)
        }
    }

    /**
     * Stores billInfo so that a repeat can send the inquiry data again. The sheet's only row shows
     * the bill amount as a price span, and the sheet is shown straight after it is built.
     */
    override fun showPurchaseBottomSheet(
        request: BillTransactionRequest,
        billInfo: BillInquiryResponse.BillInfo?,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        this.paymentResult = result
        this.request = request
        this.billInfo = billInfo
        this.paymentSetting = setting
        PurchaseDetailBottomSheet(this@BaseActivity).apply {
            setPurchaseListener(this@BaseActivity)
            setTitleText(billInfo?.title)
            setDetailPurchases(result, presenter?.isPurchaseDetailEnabled() ?: false)
            setPaymentButtonText(result?.info?.isPayable ?: false)
            setPaymentTitleVisibility(
                result?.info?.isTitleVisible ?: true,
                result?.info?.title ?: "",
                result?.info?.description ?: ""
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.title_bottom_bill_id),
                    isSpannable = true,
                    spannableValue = billInfo?.amount?.let { it.toPriceSpan() }
                )
            )
        }.show()
    }

    /**
     * Reads the device's ANDROID_ID through the application's content resolver.
     */
    @SuppressLint("HardwareIds") fun getAndroidId(): String? {
        return Settings.Secure.getString(Base.instance.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns false only when the clipboard service is unavailable. Callers use the result to
     * decide whether to show a copied message.
     */
    override fun copyToClipboard(text: String): Boolean {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("ExampleApp", text)
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            return true
        }
        return false
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size, and passes it to the
     * callback before returning. The view must already be laid out with non-zero width and height,
     * because createBitmap rejects zero dimensions. Applying the view's own bounds again with
     * layout leaves its position unchanged.
     */
    fun captureViewBitmap(
        view: View,
        callback: (Bitmap) -> Unit
    ) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        callback.invoke(bitmap)
    }

    /**
     * Third-party insurance invoice. It lists the company, the driver, the car as brand - model -
     * year text, the previous policy's end date, an express delivery row when express is chosen,
     * the payment mode, the final price, a first-installment row when paying in installments, and
     * a payment code that can be copied.
     */
    override fun showInsuranceDetailSheet(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = result
        this.request = request
        this.paymentSetting = setting
        PurchaseDetailBottomSheet(this@BaseActivity).apply {
            setPurchaseListener(this@BaseActivity)
            setTitleText(request.title)
            setDetailPurchases(result, presenter?.isPurchaseDetailEnabled() ?: false)
            setPaymentButtonText(result?.info?.isPayable ?: false)
            setPaymentTitleVisibility(
                result?.info?.isTitleVisible ?: false,
                result?.info?.title ?: "",
                result?.info?.description ?: ""
            )
            addExtraCostVisibility(false)
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.select_3rd_party_insurance_insurance_office_title),
                    value = request.insuranceInfo?.selectedPartyInsuranceInvoice?.companyName
                )
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.select_3rd_party_insurance_driver_title),
                    value = request.insuranceInfo?.name
                )
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.insurance_dialog_car_info_title),
                    value = "%s - %s - %s".format(
                        request.insuranceInfo?.carBrand?.brandName.toString(),
                        request.insuranceInfo?.carModel?.modelName.toString(),
                        getString(
                            ir.mimelin.android.R.string.insurance_dialog_car_construction_year,
                            request.insuranceInfo?.carConstructionYear?.id.toString()
                        )
                    )
                )
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.select_3rd_party_insurance_last_date_title),
                    value = request.insuranceInfo?.formerInsuranceEndDate?.formatDate()
                )
            )
            if (request.insuranceInfo?.isExpress == true) {
                addRow(
                    DetailRows.DetailRow(
                        getString(ir.mimelin.android.R.string.purchase_dialog_send_document_title),
                        isSpannable = true,
                        spannableValue = request.insuranceInfo?.city?.deliveryTime?.expressAmount?.toString()
                            ?.let { it.toPriceSpan() }
                    )
                )
            }
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.purchase_dialog_payment_mode_title),
                    value = getString(if (request.insuranceInfo?.isInstallment == true) ir.mimelin.android.R.string.card_month else ir.mimelin.android.R.string.cash)
                )
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.purchase_dialog_amount_title),
                    isSpannable = true,
                    spannableValue = request.insuranceInfo?.selectedPartyInsuranceInvoice?.selectedPrice?.finalPriceToman?.toString()
                        ?.let { it.toPriceSpan() }
                )
            )
            if (request.insuranceInfo?.isInstallment == true) {
                // The first installment is installmentPriceToman times the first installment's
                // percent, truncated to an integer, so 2000000 times 0.3 gives 600000. A missing
                // price counts as 0, and a missing percent counts as 1, which shows the whole
                // installment price.
                addRow(
                    DetailRows.DetailRow(
                        getString(ir.mimelin.android.R.string.purchase_dialog_first_installment_title),
                        isSpannable = true,
                        spannableValue = (
                            ((request.insuranceInfo?.selectedPartyInsuranceInvoice?.selectedPrice?.installmentPriceToman ?: 0).toFloat() * (request.insuranceInfo?.selectedPartyInsuranceInvoice?.installments?.get(0)?.percent ?: 1f)).toInt().toString()
                        ).toPriceSpan()
                    )
                )
            }
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.insurance_detail_dialog_payment_code_title),
                    value = request.insuranceInfo?.receiptId?.toString(),
                    isCopyable = true
                )
            )
        }.show()
    }

    /**
     * Acts only inside RefundActivity. There it navigates the nav host to the refund reason screen
     * with the transaction id and a leg: return when there is no departure ticket, and departure
     * otherwise.
     */
    override fun showTransactionDialog(transaction: Transaction?) {
        if (transaction != null) {
            if (this is RefundActivity) {
                Navigation.findNavController(this, ir.mimelin.android.R.id.nav_host_fragment_evrato)
                    .navigate(
                        MyTicketFragmentDirections
                            .actionMyTicketFragmentToReasonFragment(
                                transaction.id,
                                if (transaction.detail?.flight?.ticket?.departure == null) "return" else "departure"
                            )
                    )
            }
        }
    }

    /**
     * Gives other code access to the presenter, since the field itself is private.
     */
    fun getBasePresenter(): BasePresenter2<*>? {
        return presenter
    }

    /**
     * Returns false while no presenter is set.
     */
    override fun isInAppPaymentEnabled() = presenter?.isInAppPaymentEnabled() ?: false

    /**
     * Writes isEnabled only when the state actually changes. enableView below works the same way.
     */
    open fun disableView(view: View) {
        if (view.isEnabled) {
            view.isEnabled = false
        }
    }

    /**
     * Shows the option dialog only for a transaction with a valid payer and at least one row.
     * Otherwise, if the transaction carries a message, that message is shared and copied, with a
     * confirmation when the copy worked. A null transaction does nothing.
     */
    override fun showTransactionDialog(
        mTransaction: Transaction?,
        dataList: ArrayList<DetailRow>
    ) {
        if (mTransaction != null) {
            if (mTransaction.payerInfo?.isValid() == true && dataList.size > 0) {
                val paymentDialog = DialogCallbacks(this)
                paymentDialog.setItems(dataList)
                paymentDialog.setTransaction(mTransaction)
                paymentDialog.setSelectionListener(this)
                paymentDialog.show()
            } else {
                if (mTransaction.message != null) {
                    shareText(mTransaction.message!!)
                    val result = copyToClipboard(mTransaction.message!!)
                    if (result) {
                        showMessageRes(R.string.message_copy)
                    }
                }
            }
        }
    }

    open fun enableView(view: View) {
        if (!view.isEnabled)
            view.isEnabled = true
    }

    /**
     * Body insurance invoice. It lists the company, the insured name, the car details, an express
     * delivery row when express is chosen, the payment way, the final price, an initial
     * installment row for installment payment, and the purchase amount with a rial marker.
     */
    override fun showBodyInsuranceInfo(
        mPurchaseRequest: PurchaseRequest,
        addCreditInvoices: PaymentResponse?,
        payLevel: PaymentSetting
    ) {
        paymentResult = addCreditInvoices
        request = mPurchaseRequest
        paymentSetting = payLevel
        val detailBottomSheet = PurchaseDetailBottomSheet(this)
        detailBottomSheet.setPurchaseDetailListener(this)
        detailBottomSheet.title = mPurchaseRequest.title
        detailBottomSheet.setPaymentInfo(addCreditInvoices, presenter?.isPayable() ?: false)
        detailBottomSheet.setWalletEnabled(addCreditInvoices?.paymentInfo?.isWallet ?: false)
        detailBottomSheet.setPaymentLabels(
            addCreditInvoices?.paymentInfo?.isCredit ?: false,
            addCreditInvoices?.paymentInfo?.title ?: "",
            addCreditInvoices?.paymentInfo?.description ?: ""
        )
        detailBottomSheet.setShowCheckbox(false)

        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.insurance_company),
                value = mPurchaseRequest.bodyInsuranceInfo?.selectedBodyInsuranceInvoice?.companyName
            )
        )

        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.bodyInsuranceName),
                value = mPurchaseRequest.bodyInsuranceInfo?.name
            )
        )
        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.carInfo_body_insurance),
                value = "%s - %s - %s".format(
                    "${mPurchaseRequest.bodyInsuranceInfo?.carBrand?.brandName}",
                    "${mPurchaseRequest.bodyInsuranceInfo?.carModel?.modelName}",
                    getString(R.string.car_year, "${mPurchaseRequest.bodyInsuranceInfo?.carConstructionYear?.id}")
                )
            )
        )
        if (mPurchaseRequest.bodyInsuranceInfo?.isExpress == true) {
            detailBottomSheet.addDetailRow(
                DetailRow(getString(R.string.deliveryTime),
                    htmlConvert = true,
                    htmlText = mPurchaseRequest.bodyInsuranceInfo?.city?.deliveryTime?.let {
                        HtmlTextUtils.toSpanned(it.expressAmount.toString())
                    }
                )
            )
        }
        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.payment_way),
                value = getString(if (mPurchaseRequest.bodyInsuranceInfo?.isInstallment == true) R.string.installment else R.string.offline)
            )
        )

        val faInstallmentPrice = mPurchaseRequest.bodyInsuranceInfo?.selectedBodyInsuranceInvoice?.let {
            HtmlTextUtils.toSpanned(
                it.finalPriceToman
                    .toString()
            )
        }
        detailBottomSheet.addDetailRow(
            DetailRow(
                getString(R.string.final_price),
                htmlConvert = true,
                htmlText = faInstallmentPrice
            )
        )

        if (mPurchaseRequest.bodyInsuranceInfo?.isInstallment == true) {
            // The initial payment is installmentPriceToman times the first installment's percent,
            // truncated, so 1500000 times 0.25 gives 375000. A missing price counts as 0, and a
            // missing percent counts as 1.
            detailBottomSheet.addDetailRow(
                DetailRow(getString(R.string.initial_price),
                    htmlConvert = true,
                    htmlText = HtmlTextUtils.toSpanned(
                        (((mPurchaseRequest.bodyInsuranceInfo?.selectedBodyInsuranceInvoice?.installmentPriceToman?: 0)
                            * (mPurchaseRequest.bodyInsuranceInfo?.selectedBodyInsuranceInvoice?.installments?.get(0)?.percent
                                ?:1F)
                        ).toInt().toString()
                        )
                    )
                )
            )
        }

        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.purchase_amount),
                value = "${mPurchaseRequest.price}",
                showRial = true
            )
        )
        detailBottomSheet.show()
    }

    /**
     * Invoice for adding credit. The service provider row renders the request description from
     * HTML, and a second row uses the response message as its title and has no value. The credit
     * label falls back to true when the response is missing.
     */
    override fun showAddCreditInvoice(
        request: AddCreditRequest,
        paymentUrlResponse: PaymentResponse?,
        payLevel: PaymentSetting
    ) {
        LogUtils.info(BaseActivity::class.java.name + " showAddCreditInvoice")

        this@BaseActivity.request = request
        paymentResult = paymentUrlResponse
        paymentSetting = payLevel
        val detailBottomSheet = PurchaseDetailBottomSheet(this@BaseActivity)
            detailBottomSheet.setPurchaseDetailListener(this)
            detailBottomSheet.title = request.title
            detailBottomSheet.setFullWidth(true)
            detailBottomSheet.setPaymentInfo(paymentUrlResponse, presenter?.isPayable() ?: false)
            detailBottomSheet.setWalletEnabled(paymentUrlResponse?.paymentInfo?.isWallet?:false)
            detailBottomSheet.setPaymentLabels(
                paymentUrlResponse?.paymentInfo?.isCredit?:true,
                paymentUrlResponse?.paymentInfo?.title?:"",
                paymentUrlResponse?.paymentInfo?.description?: ""
            )

            detailBottomSheet.addDetailRow(
                DetailRow(
                    title = getString(R.string.service_provider),
                    htmlConvert = true,
                    htmlText = request.description?.let {
                        HtmlTextUtils.fromHtml(it)
                    },
                )
            )

            detailBottomSheet.addDetailRow(
                DetailRow(
                    title = paymentUrlResponse?.paymentInfo?.message?:"",
                    htmlConvert = true,
                )
            )
        detailBottomSheet.show()
    }

    /**
     * Resolves the resource and shows it as a plain snackbar, the same path every other message
     * here takes.
     */
    override fun showErrorFromResource(@StringRes errorMessageRes: Int) {
        val mes = getString(errorMessageRes)
        this@BaseActivity.showMessage2(mes)
    }

    /**
     * Maps the payment activity's result code to feedback. Codes 1, 3 and 7 carry a status and a
     * message, and a non-zero status shows the message; code 7 skips a null message, while 1 and 3
     * show an empty one. Codes 2, 4, 5, 6, 8 and 9 carry an errorType that ErrorType.toResId turns
     * into a string resource, and a result of 0 shows nothing. Any other code is ignored.
     */
    open fun handleMplIntentResponse(resultCode: Int, data: Intent) {
        LogUtils.info(BaseActivity::class.java.name + " handleMplIntentResponse resultCode=" + resultCode)

        when (resultCode) {
            1 -> {

                if (data.getIntExtra("status", 0) != 0) {
                    this@BaseActivity.showMessage2(
                        data.getStringExtra("message") ?: ""
                    )
                }
            }

            2 -> {
                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra(
                        "errorType",
                        0
                    )
                )
                if (errorType != 0)
                    this@BaseActivity.showErrorFromResource(errorType)
            }

            3 -> {

                if (data.getIntExtra("status", 0) != 0) {
                    this@BaseActivity.showMessage2(
                        data.getStringExtra("message") ?: ""
                    )
                }

            }

            4 -> {

                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra(
                        "errorType",
                        0
                    )
                )
                if (errorType != 0)
                this@BaseActivity.showErrorFromResource(errorType)

            }

            5 -> {

                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra("errorType", 0)
                )
                if (errorType != 0)
                this@BaseActivity.showErrorFromResource(errorType)
            }

            6 -> {
                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra(
                        "errorType",
                        0
                    )
                )
                if (errorType != 0)
                this@BaseActivity.showErrorFromResource(errorType)
            }

            7 -> {

                if (data.getIntExtra("status", 0) != 0) {
                    data.getStringExtra("message")?.let { this@BaseActivity.showMessage2(it) }
                }
            }

            8 -> {
                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra(
                        "errorType",
                        0
                    )
                )
                if (errorType != 0)
                this@BaseActivity.showErrorFromResource(errorType)
            }

            9 -> {

                val errorType = MplTokenResponse.ErrorType.toResId(
                    data.getIntExtra(
                        "errorType",
                        0
                    )
                )
                if (errorType != 0)
                this@BaseActivity.showErrorFromResource(errorType)

            }
        }
    }

        /**
         * Logs the message, then shows it the same way as showMessage2.
         */
        override fun showMessage3(message: String) {
            LogUtils.info(BaseActivity::class.java.name + " ,  showMessage($message)")
        this@BaseActivity.showMessage2(message)
    }

    /**
     * Below Android 6 permissions are granted at install time, so this returns true. From Android
     * 6 on it asks checkSelfPermission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun hasPermission(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A null url shows the server error. Otherwise the file is downloaded under a fixed file name,
     * titled with a string resource.
     */
    override fun openPdf(identifier: String, url: String?) {
        if (url == null) {
            this.showErrorFromResource(R.string.server_error)
            return
        }

        val uri = Uri.parse(url)
        val string = this.getString(R.string.mehr_dana_signup_form_pdf)
        downloadPdf(uri, string, "", "mehr-dana.pdf")
    }

    /**
     * Sends the user to authentication, then finishes this activity so that going back does not
     * return to it.
     */
    override fun onSessionEnded() {
        openAuthOnTokenExpire()
        finish()
    }

    /**
     * Delegates to NetworkUtils with the application context, and subclasses may override it.
     */
    open fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(applicationContext)
    }

    override fun showErrorResource(errorMessageRes: Int) {
        showErrorFromResource(errorMessageRes)
    }

    /**
     * Downloads at once when the storage permission is held. Otherwise it keeps the identifier and
     * requests the permission, and once it is granted, onRequestPermissionsResult calls this
     * method again with the saved identifier.
     */
    override fun downloadWithPermission(identifier: String) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter?.downloadFile(identifier)
        } else {
            pendingIdentifier = identifier
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            requestPermissionsCompat(
                permissions,
                PERMISSION_CODE_DOWNLOAD_APP_AUDIO
            )
        }
    }

    /**
     * Starts AddBillActivity only when the bill info has a non-empty type. The billId extra
     * prefers the bill info's phone and falls back to its billId, and barcode carries the barcode
     * or an empty string.
     */
    override fun openBillActivity(mTransaction: Transaction?) {
        val intent = Intent(this, AddBillActivity::class.java)
        val actionType = mTransaction?.billDetail?.billInfo?.type ?: ""
        val billId = mTransaction?.billDetail?.billInfo?.barcode ?: ""
        val payId = mTransaction?.billDetail?.billInfo?.billId ?: ""
        val newPayId = mTransaction?.billDetail?.billInfo?.phone ?: ""
        if (actionType != "") {
            intent.putExtra("type", actionType)
            intent.putExtra("barcode", billId)
            if (newPayId != "") {
                intent.putExtra("billId", newPayId)
            } else {
                intent.putExtra("billId", payId)
            }
            startActivity(intent)
        }
    }

    /**
     * The shared flag lets only the first call open AuthActivity, as a new task that clears the
     * back stack. Later calls skip that step until AuthActivity's onCreate resets the flag. Every
     * call then logs out the presenter, if there is one, and tells it to navigate to the start.
     */
    override fun openAuthOnTokenExpire() {
        if (!isDebugMode) {
            isDebugMode = true
            startActivity(intentFor<AuthActivity>().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        presenter?.let {
            it.logout()
            it.navigateToStart()
        } ?: LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity openActivityOnTokenExpire mPresenter is null")

        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity openActivityOnTokenExpire")
    }

    /**
     * From Android 7 on, file URIs passed to other apps throw, so the image goes through the app's
     * FileProvider authority. If that lookup fails, for example for a file outside the provider's
     * paths, a file URI is used instead. The intent carries the caption as text and opens a
     * chooser.
     */
    fun shareImage(imageFile: File, caption: String) {
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val photoURI = FileProvider.getUriForFile(
                    applicationContext,
                    "ir.mimelin.android.provider",
                    imageFile
                )
                share.putExtra(Intent.EXTRA_STREAM, photoURI)
                share.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            } catch (e: Exception) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile))
            }
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile))
        }
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_TEXT, caption)

        startActivity(Intent.createChooser(share, "Share image using"))
    }

    /**
     * Runs Dagger Android injection on this activity. onCreate calls it before super.onCreate and
     * ignores any failure, so an activity with no injector still starts.
     */
    fun unbindViews() {
        dagger.android.AndroidInjection.inject(this)
    }

    override fun addQuickAccess(mTransaction: Transaction?, showLoading: Boolean) {
        LogUtils.info(BaseActivity::class.java.name + " onAddQuickAccessClick ")
        presenter?.addQuickAccess(mTransaction)
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Created in onCreate and used by showTransactionResult to log events.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Hides any existing loading dialog and the keyboard before creating a new loading dialog that
     * cannot be cancelled, so repeated calls never leave an older dialog tracked.
     */
    override fun showLoading() {
        info("ir.mimelin.android.ui.base.view.BaseActivity showLoading")
        hideLoading()
        hideKeyboard()
        loadingDialog = DateUtil.createLoadingDialog(this)
        loadingDialog?.setCancelable(false)
    }

    /**
     * Only logs the call.
     */
    override fun showBillDetail(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?) {
        info("ir.mimelin.android.ui.base.view.BaseActivity showBillInfoDetail")
    }

    /**
     * Shows a purchased insurance item: company, type, amount as a price, and a tracking number
     * that can be copied. The credit fields fall back to false or empty strings when the response
     * has no data.
     */
    override fun showInsuranceDetail(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        this.paymentResult = result
        this.request = request
        this.paymentSetting = setting

        val d = PurchaseDetailBottomSheet(this)
        d.setListener(this)
        d.setHeaderTitle(getString(R.string.insuranceDetail))
        d.setPaymentResponse(result, presenter?.isInAppPaymentEnabled() ?: false)
        d.setCreditPaymentAvailable(result?.data?.isCreditPaymentAvailable ?: false)
        d.setCreditInfo(
            result?.data?.isCreditEnough ?: false,
            result?.data?.creditBalance ?: "",
            result?.data?.creditShortage ?: ""
        )
        d.setDiscountEnabled(false)
        d.addItem(
            DetailRow(
                getString(R.string.transportat),
                valueText = myInsuranceItem.insureCompanyName
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.insuranceType),
                valueText = myInsuranceItem.titlex
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.purchaseCost),
                isPrice = true, spanAnnotatedString = myInsuranceItem.waitingTransactionAmountToman.toPriceSpan()
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.trackingNumber),
                valueText = myInsuranceItem.receiptId.toString(),
                isCopyable = true
            )
        )
        d.showSheet()
    }

    /**
     * Lets a subclass set the response that payWithCredit and the other payment paths read.
     */
    fun setPaymentResponse(result: PaymentResponse?) {
        this.paymentResult = result
    }

    /**
     * Sets the request used by the repeat methods and by onResume.
     */
    fun setPurchaseRequest(r: BaseBillRequest?) {
        this.request = r
    }

    /**
     * Sets the token response that onActivityResult requires before it verifies an in-app payment.
     */
    fun setPendingResult(helper: MplTokenResponse?) {
        this.analyticsHelper = helper
    }

    /**
     * Subclasses call this to enable any behaviour here that runs through the presenter; until
     * then every presenter call is skipped.
     */
    fun setPresenter(presenter: BasePresenter2<*>?) {
        this.presenter = presenter
    }

    /**
     * Used for detailed transactions. The presenter is notified only after the dialog has been
     * shown.
     */
    fun showTransactionDetail2(transaction: Transaction?) {
        val d = MessageDialog(this)
        d.setTransaction(transaction)
        d.setActionsVisible(true)
        d.setListener(this)
        d.addItem(
            DetailRow(
                getString(R.string.trackingNumberTitle),
                valueText = transaction?.trackingNumber
            )
        )
        d.addItem(DetailRow(getString(R.string.uiccCodeTitle), valueText = transaction?.uiccCode))
        d.addItem(DetailRow(getString(R.string.paymentTimeTitle), valueText = transaction?.paymentTime, isCopyable = true))
        d.addItem(
            DetailRow(
                getString(R.string.paymentMethodTitle),
                valueText = transaction?.paymentMethod?.title,
                isCopyable = true
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.amount),
                isPrice = true,
                spanAnnotatedString = transaction?.amount?.toPriceSpan()
            )
        )
        d.showDialog()

        presenter?.onTransactionDetailShown()
    }

    /**
     * Does nothing below Android 6, where hasPermission always returns true, so callers never
     * reach this branch on those versions.
     */
    @TargetApi(23)
    fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        if (SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Handles only request code 1, from openMplActivity. The response is processed and verified
     * with the presenter only when the result data and the stored token response are both present;
     * otherwise the fetching-transaction error is shown. Verification runs whatever the result
     * code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        info("ir.mimelin.android.ui.base.view.BaseActivity onActivityResult $resultCode ${requestCode == 1}")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (data != null && analyticsHelper != null) {
                    handleMplIntentResponse(resultCode, data)
                    presenter?.verifyInAppPayment(paymentResult, analyticsHelper)
                } else {
                    showErrorFromResource(R.string.fetchingTransactionError)
                }
            }
        }
    }

    /**
     * The order of steps matters. The transitions window feature is requested, and injection runs,
     * before super.onCreate, because features must be requested before content exists and Dagger
     * Android injects before the activity is created. Entering AuthActivity clears the
     * token-expiry flag. Afterwards onCreate sets the soft-input mode, sets up analytics and
     * remote config, and gets the connectivity manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }

        if (this is AuthActivity) {
            BaseActivity.isDebugMode = false
        }
        try {
            unbindViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        firebaseAnalytics =
            FirebaseAnalytics.getInstance(this)
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Debug builds fetch remote config on every call, while release builds accept cached
            // values up to 50 seconds old.
            minimumFetchIntervalInSeconds = if (BuildConfig.DEBUG) 0 else 50
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The listener is tied to this activity, so Play services removes it when the activity
        // stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    if (task.isSuccessful) {
                        val updated = task.result
                        remoteConfig.getBoolean("is_flight_enable")
                        info("remoteConfig Boolean ${remoteConfig.getBoolean("is_flight_enable")}")
                    }

                    info("remoteConfig $task")
                }
            })
        // This line runs before fetchAndActivate completes, so it logs the default or the
        // previously activated value.
        info("remoteConfig ${remoteConfig.getBoolean("is_flight_enable")}")

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * A non-null toast is cancelled three seconds later by a handler on the main looper, so it can
     * finish showing after the activity is gone.
     */
    override fun onDestroy() {
        if (toast != null) Handler().postDelayed(object : Runnable {
            override fun run() {
                toast?.cancel()
            }
        }, 3000)
        super.onDestroy()
    }

    /**
     * Unregisters the network callback and hides the keyboard. Exceptions are swallowed, which
     * covers Android 5 and 6, where onResume never registered the callback and unregistering it
     * throws.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }

        hideKeyboard()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both checks read only the first permission and its result, and a denial does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10001 resumes the ticket download and 10002 resumes the pending identifier download once
        // the storage permission is granted.
        if (requestCode == 10001 && permissions.isNotEmpty() && permissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            downloadTicket(transaction)
        if (requestCode == 10002 && permissions.isNotEmpty() && permissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            downloadWithPermission(pendingIdentifier)
    }

    /**
     * After startInternetPayment has opened a payment page, returning here fetches the transaction
     * once, using the response token or an empty token, and then clears the flag. If the request
     * or the response is missing, the fetch waits and the flag stays set for the next resume. From
     * Android 7 on, the network callback is registered here and unregistered in onPause.
     */
    override fun onResume() {
        info("ir.mimelin.android.ui.base.view.BaseActivity onResume $enabled , ${request != null} , ${paymentResult != null}")
        super.onResume()
        if (enabled) {
            if (request != null && paymentResult != null) {
                info("ir.mimelin.android.ui.base.view.BaseActivity fetch transaction ${presenter != null}")
                presenter?.fetchTransaction(paymentResult?.data?.token ?: "")
                enabled = false
            }
        }
        if (SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
    }

    /**
     * Calls showPostUpdateDialog on every start, and that method itself limits it to MainActivity.
     */
    override fun onStart() {
        super.onStart()
        showPostUpdateDialog()
    }

    /**
     * Sets the JVM default locale and replaces the base context's configuration with one that
     * holds only this locale, using LocaleList on Android 7 and later. Resources loaded afterwards
     * use it, while views that are already inflated keep their text.
     */
    fun setLocale(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        if (SDK_INT >= 24) {
            config.setLocales(LocaleList(locale))
        } else {
            config.setLocale(locale)
        }
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    /**
     * Without the storage permission it only asks for it, under code 12346, and takes no
     * screenshot in this call. With the permission, the view is saved and shared with a caption
     * built from the description.
     */
    override fun takeScreenshot(view: View?, persianDescription: String?) {
        if (view != null) {
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12346)
            } else {
                saveViewAsImage(view, getString(R.string.screenShotMessage, persianDescription))
            }
        } else {
            info("ir.mimelin.android.ui.base.view.BaseActivity , view is null for take screen shot")
        }
    }

    /**
     * Pays with credit at once when auto-pay is on, credit payment is available and the credit is
     * enough. When the credit is short, it shows a message and goes on to the sheet. The price is
     * the response amount divided by ten with integer division, so 50000 becomes 5000. Direct
     * top-ups also show the mobile number and type, and other top-ups show only the price.
     */
    override fun showTopUpInvoice(
        request: MobileTopUpTransactionRequest,
        paymentUrlResponse: PaymentResponse?,
        setting: PaymentSetting
    ) {
        info("ir.mimelin.android.ui.base.view.BaseActivity showTopUpInvoice")
        this.request = request
        this.paymentResult = paymentUrlResponse
        this.paymentSetting = setting

        if (setting != null && setting.isAutoPayWithCredit &&
            paymentUrlResponse != null &&
            paymentUrlResponse.data?.isCreditPaymentAvailable == true
        ) {
            if (paymentUrlResponse.data?.isCreditEnough == true) {
                payWithCredit()
                return
            } else showMessageRes(R.string.creditIsNotEnough)
        }

        val d = PurchaseDetailBottomSheet(this)
        d.setListener(this)
        d.setHeaderTitle(request.getTitle())
        d.setCreditPaymentAvailable(paymentUrlResponse?.data?.isCreditPaymentAvailable ?: false)
        d.setPaymentResponse(paymentUrlResponse, presenter?.isInAppPaymentEnabled() ?: false)
        d.setCreditInfo(
            paymentUrlResponse?.data?.isCreditEnough ?: true,
            paymentUrlResponse?.data?.creditBalance ?: "",
            paymentUrlResponse?.data?.creditShortage ?: ""
        )
        if (request.isDirect) {
            d.addItem(DetailRow(getString(R.string.mobileNumber_hint), valueText = request.mobile?.phoneNumber))
            d.addItem(
                DetailRow(
                    title = getString(R.string.price),
                    isPrice = true,
                    spanAnnotatedString = paymentUrlResponse?.data?.amount?.toInt()?.div(10)?.toString()
                        ?.toPriceSpan()
                )
            )
            d.addItem(DetailRow(getString(R.string.type), valueText = request.transportStatus()))
        } else
            d.addItem(
                DetailRow(
                    getString(R.string.price),
                    isPrice = true,
                    spanAnnotatedString = paymentUrlResponse?.data?.amount?.toInt()?.div(10)?.toString()
                        ?.toPriceSpan()
                )
            )
        d.showSheet()

    }

    /**
     * Needs a focused view for its window token, so nothing is hidden when no view has focus.
     */
    override fun hideKeyboard() {
        info("ir.mimelin.android.ui.base.view.BaseActivity , hideKeyboard")
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * When an option is selected, the presenter applies it and then reloads, in that order.
     */
    override fun showShareOptions() {
        val o = OptionsSheet(this)
        o.setListener(object : OptionsSheet.OptionListener {
            override fun onOptionSelected() {
                presenter?.applySelectedOption()
                presenter?.reload()
            }
        })
        o.showSheet()
    }

    /**
     * Plain-text share through a chooser, with a fixed subject line.
     */
    open fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT, "به اشتراک گذاری در: "
            )
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(sendIntent, "ارسال برای: "))
    }

    /**
     * In-app payment needs a token in the stored response. Without one, the failed-verification
     * error is shown instead.
     */
    override fun onInAppPayingClick() {
        info("ir.mimelin.android.ui.base.view.BaseActivity onInAppPayingClick")
        if (paymentResult?.data?.token != null) {
            presenter?.payInApp(paymentResult)
        } else
            showErrorFromResource(R.string.failedVerifyingPayment)
    }

    /**
     * Passes the shortage on as the string extra creditNeedToIncrease.
     */
    override fun openWallet(creditNeedsToIncrease: String) {
        val intent = Intent(
            this,
            WalletActivity::class.java
        ).putExtra("creditNeedToIncrease", creditNeedsToIncrease)
        startActivity(intent)
    }

    /**
     * The LiveData is created lazily on the first read of pairLiveData, and the same instance is
     * returned for the rest of the activity's life.
     */
    val lazyHolder: Lazy<MutableLiveData<Pair<String, Boolean>>> = lazy { MutableLiveData<Pair<String, Boolean>>() }

    val pairLiveData: MutableLiveData<Pair<String, Boolean>>
        get() = lazyHolder.value

    /**
     * Detaches the presenter first, even for a null transaction. It then shows a dialog that can
     * be cancelled, with passenger, ticket, address, reference, description and sender rows and a
     * note rendered from HTML.
     */
    open fun showTransactionDetails2(transaction: Transaction?) {
        presenter?.detach()
        if (transaction == null)
            return

        val dialog = MessageDialog(this)
        dialog.setTransaction(transaction)
        dialog.setListener(this)
        dialog.setCancellable(true)
        dialog.setShowHeader(true)
        dialog.setShowFooter(false)

        dialog.addRow(DetailRow(getString(R.string.passenger), value = transaction.passengerName))
        dialog.addRow(DetailRow(getString(R.string.travel_ticket2), value = transaction.detail?.info?.name))
        dialog.addRow(DetailRow(getString(R.string.address), value = transaction.detail?.info?.address))
        dialog.addRow(DetailRow(getString(R.string.reference_code), value = transaction.referenceCode))
        dialog.addRow(DetailRow(getString(R.string.description), value = transaction.description, isMultiLine = true))
        dialog.addRow(DetailRow(getString(R.string.sender), value = transaction.payer?.fullName, isMultiLine = true))

        dialog.addRow(DetailRow(getString(R.string.more_info), isSpannable = true, spannable = transaction.note?.toHtml()))
        dialog.show()
    }

    /**
     * A missing URL shows the server error and returns through the elvis operator. Otherwise the
     * PDF is enqueued as ticket.pdf, titled with the transaction title.
     */
    override fun downloadTicket(transaction: Transaction, linkResponse: RefundUrlResponse?) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity, downloadTicket from url : ${linkResponse?.data?.url}")
        val uri = Uri.parse(linkResponse?.data?.url ?: return showErrorFromResource(R.string.server_error))
        downloadPdf(uri, transaction.title, "", "ticket.pdf")
    }

    /**
     * Used for info-only transactions. Like showTransactionDetails2, it detaches the presenter
     * first, and a null transaction leaves every row empty.
     */
    open fun showTransactionInfo(transaction: Transaction?) {
        presenter?.detach()
        val dialog = MessageDialog(this)
        dialog.setTransaction(transaction)
        dialog.setListener(this)

        dialog.addRow(DetailRow(getString(R.string.passenger), value = transaction?.passengerName))
        dialog.addRow(DetailRow(getString(R.string.trackingCode), value = transaction?.detail?.code?.value))
        dialog.addRow(DetailRow(getString(R.string.reference_code), value = transaction?.referenceCode))
        dialog.addRow(DetailRow(getString(R.string.description), value = transaction?.description, isMultiLine = true))
        dialog.addRow(DetailRow(getString(R.string.sender), value = if (transaction != null && transaction.payer != null) transaction.payer!!.fullName else null, isMultiLine = true))
        dialog.addRow(DetailRow(getString(R.string.extra_info), isSpannable = true, spannable = transaction?.note?.toHtml()))
        dialog.show()
    }

    /**
     * Insurance invoice built from a request body, which must be present, as the non-null
     * assertions require. The extra premium row appears only for a positive express amount.
     */
    override fun showPurchaseDetail(requestBody: PaymentRequestBody, result: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = result
        this.request = requestBody
        this.paymentSetting = setting

        PurchaseDetailBottomSheet(this).apply {
            setListener(this@BaseActivity)
            setTitle(requestBody.getTitle())
            setPaymentResponse(result, presenter?.isRefundable() ?: false)
            setOnlinePayment(result != null && result.paymentInfo != null && result.paymentInfo!!.isOnline)
            setDetails(result != null && result.paymentInfo != null && result.paymentInfo!!.isCash, result?.paymentInfo?.url ?: "", result?.paymentInfo?.redirectUrl ?: "")
            setExpanded(false)
            addRow(DetailRow(getString(R.string.insurance_company), value = requestBody.insurance?.companyName))
            addRow(DetailRow(getString(R.string.insurance_type), value = requestBody.insurance?.title))
            if (requestBody.body?.expressAmount!! > 0)
                addRow(DetailRow(getString(R.string.extra_premium), isSpannable = true, spannable = requestBody.body?.expressAmount.toString().toPriceSpan()))

            addRow(DetailRow(getString(R.string.installment_state), value = getString(if (requestBody.body?.hasInstallment!!) R.string.active else R.string.inactive)))
            addRow(DetailRow(getString(R.string.final_amount), isSpannable = true, spannable = requestBody.body?.finalPriceToman.toString().toPriceSpan()))
            addRow(DetailRow(getString(R.string.payable_toman), value = requestBody.amount.toString(), isMultiLine = true))
            show()
        }

    }

    /**
     * An empty hook that subclasses may override.
     */
    open fun onLoadingReset() {}

    /**
     * Chooses the page to open in this order: the given URL when it is not blank; otherwise, with
     * more than one gateway, a selection dialog that opens the chosen gatewayUrl; otherwise the
     * response's fallbackUrl. Each path sets enabled before opening, and the selection dialog sets
     * it only when an item is picked, so onResume fetches the transaction after the user returns.
     */
    override fun startInternetPayment(paymentUrl: String) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity onInternetPayingClick")
        if (paymentUrl.isNotBlank())
            enabled = true
        if (paymentUrl.isNotBlank()) {
            openUrl(paymentUrl, isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)
        } else if (paymentResult?.paymentInfo?.gateways?.list != null && paymentResult?.paymentInfo?.gateways?.list!!.isNotEmpty()) {
            // a view with list of gateways

            if (paymentResult!!.paymentInfo!!.gateways!!.list.size > 1) {
                val selectionDialog = SelectionDialog(this)
                selectionDialog.setTitle(this.getString(R.string.select_payment_gateway))
                selectionDialog.setItems(paymentResult!!.paymentInfo!!.gateways!!.list)
                selectionDialog.setListener(object : SelectionDialog.ItemListener {
                    override fun onItemSelected(position: Int) {
                        enabled = true
                        openUrl(paymentResult!!.paymentInfo!!.gateways!!.list[position].gatewayUrl, isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)
                    }
                })
                selectionDialog.show()
            } else {
                enabled = true
                openUrl(paymentResult?.paymentInfo?.fallbackUrl ?: "", isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)

            }
        } else {
            enabled = true
            openUrl(paymentResult?.paymentInfo?.fallbackUrl ?: "", isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)

        }
    }

    /**
     * Resolves the message resource and shows it with an action button and a callback.
     */
    open fun showMessageById(@StringRes resId: Int, @StringRes buttonTitle: Int, callback: Callback) {
        val message = getString(resId)
        showMessage(message, buttonTitle, callback)
    }

    /**
     * Dismisses the loading dialog only when it is showing, and swallows exceptions such as
     * dismissing after its window is gone. The field keeps the old reference.
     */
    override fun hideLoading() {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity hideLoading")
        try {
            loadingDialog?.let { dialog ->
                if (dialog.isShowing)
                    dialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Routes to showSnackbar, so a message arriving while a snackbar is visible is dropped.
     */
    open fun showMessage(message: String, @StringRes buttonTitle: Int, callback: Callback) {
        showSnackbar(message, buttonTitle, callback)
    }

    /**
     * Empty default implementation for subclasses to override. onPhoneNumberSelected below is the
     * same.
     */
    override fun onUserInfoReceived(result: UserInfoResponse?) {}

    override fun onPhoneNumberSelected(userPhoneNumber: UserPhoneNumber, position: Int) {}
}
