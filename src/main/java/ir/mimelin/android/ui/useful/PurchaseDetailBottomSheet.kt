package ir.mimelin.android.ui.useful

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ir.mimelin.android.R
import ir.mimelin.android.ui.dialog.DetailRows
import transaction.api.PaymentResponse

/**
 * The invoice shown before a payment: a title, the invoice rows, a credit status line, and the
 * ways to pay that the payment response allows (wallet credit, in-app payment, the internet
 * gateway), each handed to the listener. The screens set its parts under several names; each
 * group of setters below sets the same part.
 */
class PurchaseDetailBottomSheet(context: Context) : Dialog(context) {

    /** The sheet's three ways to pay; each hands on to the name a fragment answers under. */
    interface PurchaseDetailListener {
        fun payWithCredit() = onPayWithCredit()
        fun onInAppPayingClick() = openMplApp()
        fun startInternetPayment(paymentUrl: String) = openPaymentUrl(paymentUrl)
        fun onPayWithCredit() {}
        fun openMplApp() {}
        fun openPaymentUrl(paymentUrl: String) {}
        /** Whether the payment setting offers in-app payment. */
        fun isInAppPaymentEnabled() = false
    }

    private var listener: PurchaseDetailListener? = null
    private var response: PaymentResponse? = null
    private var creditEnabled = false
    private var canPay = true
    private var statusTitle = ""
    private var statusText = ""
    private var noticeText: String? = null
    private var onlinePayment = true
    private var paymentUrl = ""
    private var headerTitle: CharSequence? = null

    val rows = DetailRows(context)

    var title: CharSequence?
        get() = headerTitle
        @JvmName("assignTitle") set(value) { headerTitle = value }

    override fun setTitle(title: CharSequence?) { headerTitle = title }
    fun setTitleText(title: String?) = setTitle(title)
    fun setHeaderTitle(title: String?) = setTitle(title)

    fun setListener(listener: PurchaseDetailListener?) { this.listener = listener }
    fun setPurchaseListener(listener: PurchaseDetailListener?) = setListener(listener)
    fun setPurchaseDetailListener(listener: PurchaseDetailListener?) = setListener(listener)

    /**
     * The payment response. The flag beside it is not read: callers pass the in-app, credit or refund
     * flag there, and in-app payment is offered as the listener's payment setting says.
     */
    fun setPaymentResponse(result: PaymentResponse?, flag: Boolean = false) { response = result }
    fun setPaymentResult(result: PaymentResponse?, flag: Boolean) = setPaymentResponse(result, flag)
    fun setPaymentDetails(result: PaymentResponse?, flag: Boolean) = setPaymentResponse(result, flag)
    /** The payment response, and whether its credit covers the invoice. */
    fun setDetailPurchases(result: PaymentResponse?, flag: Boolean) {
        setPaymentResponse(result, flag)
        canPay = result?.paymentInfo?.canPayWithCredit ?: false
    }
    fun setPaymentInfo(result: PaymentResponse?, flag: Boolean) = setPaymentResponse(result, flag)

    /** Whether paying with wallet credit is offered. */
    fun setCreditEnabled(enabled: Boolean) { creditEnabled = enabled }
    fun setCreditVisible(visible: Boolean) = setCreditEnabled(visible)
    fun setWalletEnabled(enabled: Boolean) = setCreditEnabled(enabled)
    fun setCreditPaymentAvailable(available: Boolean) = setCreditEnabled(available)
    fun setPaymentButtonText(payable: Boolean) = setCreditEnabled(payable)

    /** Whether the credit covers the invoice, with the line that says so. */
    fun setStatus(canPayWithCredit: Boolean, title: String, message: String = "") { canPay = canPayWithCredit; statusTitle = title; statusText = message }
    fun setPaymentButton(canPayWithCredit: Boolean, title: String, message: String) = setStatus(canPayWithCredit, title, message)
    fun setPaymentTitleVisibility(visible: Boolean, title: String, message: String) = setStatus(canPay, if (visible) title else "", message)
    fun setPaymentLabels(canPayWithCredit: Boolean, title: String, message: String) = setStatus(canPayWithCredit, title, message)
    fun setCreditInfo(creditEnough: Boolean, balance: String, shortage: String) = setStatus(creditEnough, balance, shortage)

    fun setNotice(hasNotice: Boolean, title: String, text: String) { noticeText = if (hasNotice) "$title\n$text" else null }
    fun setOnlinePayment(online: Boolean) { onlinePayment = online }
    /** A cash invoice is paid at the given url (or its redirect url) instead of the gateway. */
    fun setDetails(cash: Boolean, url: String, redirectUrl: String) { if (cash) paymentUrl = url.ifEmpty { redirectUrl } }

    /** Layout choices of the sheet form; the dialog shows its rows whole and read-only either way. */
    fun setShareable(shareable: Boolean) {}
    fun setEditable(editable: Boolean) {}
    fun setShowCheckbox(show: Boolean) {}
    fun setFullWidth(fullWidth: Boolean) {}
    fun addExtraCostVisibility(visible: Boolean) {}
    fun setDiscountEnabled(enabled: Boolean) {}
    fun setExpanded(expanded: Boolean) {}

    fun addRow(detailRow: DetailRows.DetailRow) = rows.addRow(detailRow)
    fun addDetailRow(detailRow: DetailRows.DetailRow) = rows.addRow(detailRow)
    fun addItem(detailRow: DetailRows.DetailRow) = rows.addRow(detailRow)
    fun showSheet() = show()

    override fun show() {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        headerTitle?.let { content.addView(TextView(context).apply { text = it; textSize = 18f }) }
        noticeText?.let { content.addView(TextView(context).apply { text = it }) }
        (rows.parent as? ViewGroup)?.removeView(rows)
        content.addView(rows)
        if (creditEnabled && (statusTitle.isNotEmpty() || statusText.isNotEmpty()))
            content.addView(TextView(context).apply { text = listOf(statusTitle, statusText).filter { it.isNotEmpty() }.joinToString("\n") })
        content.addView(buttons())
        setContentView(ScrollView(context).apply { addView(content) })
        super.show()
    }

    private fun buttons(): View {
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        fun button(textRes: Int, action: () -> Unit) = bar.addView(Button(context).apply {
            setText(textRes)
            setOnClickListener { dismiss(); action() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (creditEnabled && canPay) button(R.string.pay_with_credit) { listener?.payWithCredit() }
        if (listener?.isInAppPaymentEnabled() == true) button(R.string.pay_in_app) { listener?.onInAppPayingClick() }
        if (onlinePayment) button(R.string.pay_online) { listener?.startInternetPayment(paymentUrl) }
        return bar
    }
}
