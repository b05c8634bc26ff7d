package ir.mimelin.android.ui.base.view

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import ir.mimelin.android.Base
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity
import app.bill.model.BillTransactionRequest
import ir.mimelin.core.data.model.api.inquiry.BillInquiryResponse
import transaction.api.AddCreditRequest
import transaction.api.BaseBillRequest
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import app.model.user.UserPhoneNumber
import ir.mimelin.core.data.model.local.PaymentSetting
import ir.mimelin.core.databinding.DialogPostUpdateMessageBinding
import ir.mimelin.core.ui.base.presenter.BasePresenter
import app.ui.base.fragment.MvpView
import app.evrato.flight.di.ticket.MyTicketFragmentDirections
import ir.mimelin.core.ui.widget.DetailRows
import ir.mimelin.core.ui.widget.MessageDialog
import ir.mimelin.core.ui.widget.SelectionDialog
import ir.mimelin.core.ui.widget.ShareSheet
import ir.mimelin.core.util.createDialog
import ir.mimelin.core.util.formatAmountSpannable
import ir.mimelin.core.util.formatPriceSpannable
import java.net.HttpURLConnection

abstract class BaseActivity :
    AppCompatActivity(),
    MvpView,
    PurchaseDetailBottomSheet.PurchaseDetailListener,
    MessageDialog.BottomSheetListener,
    SelectionDialog.SelectionListener,
    ShareSheet.ShareListener {
    

    /* Toast of mvp-view */
    private var toast: Toast? = null
    private var paymentSetting: PaymentSetting? = null
    private var presenter: BasePresenter<*>? = null
    private var request: BaseBillRequest? = null
    private var billInfo: BillInquiryResponse.BillInfo? = null
    private var paymentResult: PaymentResponse? = null

    private val lazyHolder = lazy { Any() }

    companion object {
        /**
         * This flag lives in the companion object, so one value is shared by every activity.
         */
        var isDebugMode = false
    }

    interface Callback {
        fun onAction()
    }

    /**
     * The stored request is reused with the shortcut's own amount or reference. If the stored
     * request is null, null is passed to the presenter. The reference!! calls throw when the
     * shortcut has no reference.
     */
    open fun handleTransactionShortcut(shortcut: Transaction) {
        if (shortcut.isMobileTopUp()) {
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

    fun showPostUpdateDialog() {
        if (this is MainActivity) {
            // The dialog is skipped when the last status was 304 (Not Modified). It only applies
            // to MainActivity.
            if (presenter?.statusCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                val binding = DialogPostUpdateMessageBinding.inflate(layoutInflater, null, false)
                val root = binding.root
                val dialog = createDialog(this, root)
                // The dialog is not cancelable, so the close button is the only way out, and it
                // also ends the session.
                dialog?.setCancelable(false)
                binding.tvVersionChangeTitle.text = getString(ir.mimelin.android.R.string.post_update_desc, "3.1.4")

                binding.closeButton.setOnClickListener {
                    getBasePresenter()?.onSessionEnded()
                    dialog?.dismiss()
                }
            }
        }
    }

    fun readPhoneContact(intent: Intent?): UserPhoneNumber? {
        if (intent == null) {
            return null
        }
        var contactNumber = ""
        var contactName = ""
        // Any failure here, such as a null intent.data hitting uri!!, is only logged. The method
        // then returns a UserPhoneNumber with an empty number and name, not null.
        try {
            val uri = intent.data
            val cursor: Cursor = contentResolver.query(
                uri!!,
                null, null, null, null)
                ?: return null
            // Only the first row of the picked contact is read.
            cursor.moveToFirst()

            val phoneIndex: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val sterilizePhoneName = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            val nameIndex = cursor.getColumnIndex(sterilizePhoneName)
            contactNumber = cursor.getString(phoneIndex)
            try {
                contactName = cursor.getString(nameIndex)
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dashes and spaces are removed first so the prefix checks below see the bare digits.
        contactNumber = contactNumber.replace("-", "").replace(" ", "")
        // Turn the Iranian country-code prefix into a local leading zero
        if (contactNumber.startsWith("0098".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("0098", "0", false)
        }
        if (contactNumber.startsWith("98".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("98", "0", false)
        }
        if (contactNumber.startsWith("+98".trimIndent())) {
            contactNumber = contactNumber.replaceFirst("+98", "0", ignoreCase = false)
        }
        return UserPhoneNumber(contactNumber, name = contactName)
    }

    fun downloadPdf(uri: Uri, title: String, description: String, fileName: String) {
        val request =
            DownloadManager.Request(uri)
        // The download may use either Wi-Fi or mobile data. The notification stays visible after
        // completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle(title)
        request.setDescription(description)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file is saved in the public Downloads folder under fileName.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setMimeType("application/pdf")
        with(getSystemService(DOWNLOAD_SERVICE) as DownloadManager) {
            this.enqueue(request)
        }
    }

    override fun showPurchaseBottomSheet(
        request: BillTransactionRequest,
        billInfo: BillInquiryResponse.BillInfo?,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        // The request, bill info, result and setting are kept on the activity while the sheet is
        // open.
        this.paymentResult = result
        this.request = request
        this.billInfo = billInfo
        this.paymentSetting = setting
        PurchaseDetailBottomSheet(this@BaseActivity).apply {
            setPurchaseListener(this@BaseActivity)
            setTitleText(billInfo?.title)
            setDetailPurchases(result, presenter?.isPurchaseDetailEnabled() ?: false)
            setPaymentButtonText(result?.info?.isPayable ?: false)
            // The title is shown by default when the response gives no visibility flag.
            setPaymentTitleVisibility(
                result?.info?.isTitleVisible ?: true,
                result?.info?.title ?: "",
                result?.info?.description ?: ""
            )
            addRow(
                DetailRows.DetailRow(
                    getString(ir.mimelin.android.R.string.title_bottom_bill_id),
                    isSpannable = true,
                    spannableValue = billInfo?.amount?.let { formatAmountSpannable(it) }
                )
            )
        }.show()
    }

    @SuppressLint("HardwareIds") fun getAndroidId(): String? {
        return Settings.Secure.getString(Base.instance.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun copyToClipboard(text: String): Boolean {
        // Returns false when the clipboard service is unavailable; nothing is copied in that case.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("ExampleApp", text)
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            return true
        }
        return false
    }

    fun captureViewBitmap(
        view: View,
        callback: (Bitmap) -> Unit
    ) {
        // The view must already be measured. Bitmap.createBitmap throws when width or height is
        // zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view is laid out again at its current bounds before drawing. The callback runs
        // synchronously with the new bitmap.
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        callback.invoke(bitmap)
    }

    /**
     * The insurance request is kept in the same field as bill requests, replacing any earlier one.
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
            // Unlike the bill sheet, the title here is hidden when the response gives no
            // visibility flag.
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
            // The document delivery cost row appears only for express orders.
            if (request.insuranceInfo?.isExpress == true) {
                addRow(
                    DetailRows.DetailRow(
                        getString(ir.mimelin.android.R.string.purchase_dialog_send_document_title),
                        isSpannable = true,
                        spannableValue = request.insuranceInfo?.city?.deliveryTime?.expressAmount?.toString()
                            ?.let { formatPriceSpannable(it) }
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
                        ?.let { formatPriceSpannable(it) }
                )
            )
            if (request.insuranceInfo?.isInstallment == true) {
                // First installment = installment price × first installment's percent, truncated
                // by toInt. For example, 2,000,000 × 0.3 gives 600,000. A missing price counts as
                // 0 and a missing percent as 1, the full price.
                addRow(
                    DetailRows.DetailRow(
                        getString(ir.mimelin.android.R.string.purchase_dialog_first_installment_title),
                        isSpannable = true,
                        spannableValue = formatPriceSpannable(
                            ((request.insuranceInfo?.selectedPartyInsuranceInvoice?.selectedPrice?.installmentPriceToman ?: 0).toFloat() * (request.insuranceInfo?.selectedPartyInsuranceInvoice?.installments?.get(0)?.percent ?: 1f)).toInt().toString()
                        )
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

    override fun showTransactionDialog(transaction: Transaction?) {
        if (transaction != null) {
            if (this is RefundActivity) {
                // Navigation happens only inside RefundActivity; elsewhere this method does
                // nothing. The leg passed on is "return" when the ticket has no departure, else
                // "departure".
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

    fun getBasePresenter(): BasePresenter<*>? {
        return presenter
    }

    open fun disableView(view: View) {
        // The view is only written to when it is still enabled.
        if (view.isEnabled) {
            view.isEnabled = false
        }
    }

}
