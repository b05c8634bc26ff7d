package ir.mimelin.android.ui.base.view

import android.app.Dialog
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.model.UserInfoResponse
import app.flight.model.FlightInfo
import app.flight.model.RefundUrlResponse
import transaction.api.BaseBillRequest
import transaction.api.PaymentRequestBody
import transaction.api.PaymentResponse
import app.model.user.UserPhoneNumber
import app.common.android.data.model.prefs.PaymentSetting
import app.common.android.ui.base.presenter.BasePresenter2
import app.ui.base.fragment.MvpView
import app.common.android.ui.dialog.MessageDialog
import app.common.android.ui.dialog.PickerDialog
import app.common.android.ui.dialog.SelectionDialog
import app.common.android.ui.dialog.ShareSheet
import app.common.android.ui.dialog.row.DetailRow
import app.util.LogUtils
import app.common.android.util.fromHtml
import app.common.android.util.toAmountText
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet

abstract class BaseActivity : AppCompatActivity(), MvpView, PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener,
    PickerDialog.PickerListener, ShareSheet.ShareListener {

    /**
     * The holder is created only on the first read of pairLiveData.
     */
    val lazyHolder: Lazy<d.p.o_2<Pair<String, Boolean>>> = lazy { d.p.o_2<Pair<String, Boolean>>() }
    val pairLiveData: d.p.o_2<Pair<String, Boolean>>
        get() = lazyHolder.value
    private var loadingDialog: Dialog? = null
    var toast: Toast? = null
    // Set once a payment page has been opened
    private var handledPaymentIntent = false
    private var paymentSetting: PaymentSetting? = null
    var flightInfo: FlightInfo? = null
    var presenter: BasePresenter2<*>? = null
    var request: BaseBillRequest? = null
    var paymentResult: PaymentResponse? = null
    var sdkClient: e.k.c.y.g_2? = null

    /**
     * The presenter is detached even when transaction is null, and then nothing is shown.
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

        // The note is HTML, rendered as a spannable row.
        dialog.addRow(DetailRow(getString(R.string.more_info), isSpannable = true, spannable = transaction.note?.fromHtml()))
        dialog.show()
    }

    override fun downloadTicket(transaction: Transaction, linkResponse: RefundUrlResponse?) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity, downloadTicket from url : ${linkResponse?.data?.url}")
        val uri = Uri.parse(linkResponse?.data?.url)
        // The download uses the transaction title, an empty description and the file name
        // "ticket.pdf".
        downloadPdf(uri, transaction.title, "", "ticket.pdf")
    }

    /**
     * Unlike showTransactionDetails2, a null transaction still shows the dialog, with every row
     * value null.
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
        dialog.addRow(DetailRow(getString(R.string.extra_info), isSpannable = true, spannable = transaction?.note?.fromHtml()))
        dialog.show()
    }


    override fun showPurchaseDetail(requestBody: PaymentRequestBody, result: PaymentResponse?, setting: PaymentSetting) {
        // These are kept because startInternetPayment later reads paymentResult for gateways and
        // fallbackUrl, and paymentSetting for the browser choice.
        this.paymentResult = result
        this.request = requestBody
        this.paymentSetting = setting

        PurchaseDetailBottomSheet(this).apply {
            setListener(this@BaseActivity)
            setTitle(requestBody.getTitle())
            // Without a presenter the response is treated as not refundable.
            setPaymentResponse(result, presenter?.isRefundable() ?: false)
            setOnlinePayment(result != null && result.paymentInfo != null && result.paymentInfo!!.isOnline)
            setDetails(result != null && result.paymentInfo != null && result.paymentInfo!!.isCash, result?.paymentInfo?.url ?: "", result?.paymentInfo?.redirectUrl ?: "")
            setExpanded(false)
            addRow(DetailRow(getString(R.string.insurance_company), value = requestBody.insurance?.companyName))
            addRow(DetailRow(getString(R.string.insurance_type), value = requestBody.insurance?.title))
            // Requires requestBody.body and its expressAmount to be non-null; the extra premium
            // row appears only for amounts above zero.
            if (requestBody.body?.expressAmount!! > 0)
                addRow(DetailRow(getString(R.string.extra_premium), isSpannable = true, spannable = requestBody.body?.expressAmount.toString().toAmountText()))

            // Also requires body.hasInstallment to be non-null.
            addRow(DetailRow(getString(R.string.installment_state), value = getString(if (requestBody.body?.hasInstallment!!) R.string.active else R.string.inactive)))
            addRow(DetailRow(getString(R.string.final_amount), isSpannable = true, spannable = requestBody.body?.finalPriceToman.toString().toAmountText()))
            // Unlike the rows above, the payable amount is shown as plain toString text, not
            // through toAmountText.
            addRow(DetailRow(getString(R.string.payable_toman), value = requestBody.amount.toString(), isMultiLine = true))
            show()
        }

    }

    open fun onLoadingReset() {}

    override fun startInternetPayment(paymentUrl: String) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity onInternetPayingClick")
        // handledPaymentIntent is set before the page opens in every branch except the
        // multi-gateway one, where it is set only once the user picks a gateway.
        if (paymentUrl.isNotBlank())
            handledPaymentIntent = true
        if (paymentUrl.isNotBlank()) {
            // The in-app browser is used only when a PaymentSetting has been stored and enables
            // it; otherwise the URL opens outside the app.
            openUrl(paymentUrl, isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)
        } else if (paymentResult?.paymentInfo?.gateways?.list != null && paymentResult?.paymentInfo?.gateways?.list!!.isNotEmpty()) {
            // a view with list of gateways

            if (paymentResult!!.paymentInfo!!.gateways!!.list.size > 1) {
                val selectionDialog = SelectionDialog(this)
                selectionDialog.setTitle(this.getString(R.string.select_payment_gateway))
                selectionDialog.setItems(paymentResult!!.paymentInfo!!.gateways!!.list)
                selectionDialog.setListener(object : SelectionDialog.ItemListener {
                    override fun onItemSelected(position: Int) {
                        handledPaymentIntent = true
                        openUrl(paymentResult!!.paymentInfo!!.gateways!!.list[position].gatewayUrl, isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)
                    }
                })
                selectionDialog.show()
            } else {
                handledPaymentIntent = true
                // With no fallbackUrl an empty string is passed to openUrl.
                openUrl(paymentResult?.paymentInfo?.fallbackUrl ?: "", isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)

            }
        } else {
            handledPaymentIntent = true
            openUrl(paymentResult?.paymentInfo?.fallbackUrl ?: "", isInAppBrowser = paymentSetting != null && paymentSetting!!.isInAppBrowser)

        }
    }


    /**
     * Resolves the string resource, then delegates to showMessage, so overrides of showMessage
     * also apply here.
     */
    open fun showMessageById(@StringRes resId: Int, @StringRes buttonTitle: Int, callback: Callback) {
        val message = getString(resId)
        showMessage(message, buttonTitle, callback)
    }
    override fun hideLoading() {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity hideLoading")
        // Any exception from dismissing is swallowed, so hideLoading never throws; a dialog that
        // is not showing is left alone.
        try {
            loadingDialog?.let { dialog ->
                if (dialog.isShowing)
                    dialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Messages are shown as a snackbar unless a subclass overrides this.
     */
    open fun showMessage(message: String, @StringRes buttonTitle: Int, callback: Callback) {
        showSnackbar(message, buttonTitle, callback)
    }

    override fun onUserInfoReceived(result: UserInfoResponse?) {}

    override fun onPhoneNumberSelected(userPhoneNumber: UserPhoneNumber, position: Int) {}

    interface Callback {
        fun onAction()
    }
}
