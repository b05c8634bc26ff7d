package ir.mimelin.android.ui.base.view

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.telnono.lib.mpl.view.PaymentInitiator
import ir.mimelin.android.R
import app.bill.model.BillPaymentRequest
import app.bill.model.BillTransactionRequest
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import transaction.api.AddCreditRequest
import transaction.api.BaseBillRequest
import transaction.api.ChargeRequest
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import transaction.api.PaymentResponse
import ir.mimelin.android.data.model.api.transaction.Transaction
import transaction.api.WithdrawalRequest
import ir.mimelin.android.data.model.setting.PaymentSetting
import ir.mimelin.android.databinding.DialogNoInternetConnectionBinding
import ir.mimelin.android.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.component.ActionBottomSheet
import ir.mimelin.android.ui.component.SelectionBottomSheet
import ir.mimelin.android.ui.component.ShareSheet
import ir.mimelin.android.ui.component.row.DetailRow
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import ir.mimelin.android.util.ColorUtils
import app.util.DateUtil
import app.util.DialogUtils
import app.util.HtmlTextUtils
import app.util.LogUtils
import java.util.Random

// Base activity: shows purchase, bill and net package detail sheets, repeats earlier
// requests and transactions, and opens URLs and the payment SDK.
abstract class BaseActivity : AppCompatActivity(), MvpView,
        PurchaseDetailBottomSheet.PurchaseDetailListener, ActionBottomSheet.BottomSheetListener,
        SelectionBottomSheet.SelectionListener, ShareSheet.ShareListener {

    var toast: Toast? = null
    var dialog: Dialog? = null
    var paymentSetting: PaymentSetting? = null
    var analyticsHelper: MplTokenResponse? = null

    var presenter: BasePresenter2<*>? = null
    /**
     * State kept from the last detail sheet, so that credit payment and repeat actions can use it
     * after the user acts.
     */
    var request: BaseBillRequest? = null
    var billInfo: BillInquiryResponse.BillInfo? = null
    var billInfo2: BillInfo? = null
    var paymentResult: PaymentResponse? = null
    var transaction: Transaction? = null
    var config: e.k.c.y.g? = null

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig
    }

    override fun showPurchaseDetail(request: ChargeRequest, result: PaymentResponse?, setting: PaymentSetting) {
        // These fields must be assigned before the auto-pay check below, because payWithCredit
        // reads paymentResult from the field, not from the parameter.
        paymentResult = result
        this.request = request
        paymentSetting = setting

        // Auto-pay happens only when the setting is enabled and the result is payable with credit
        // available; then no sheet is shown. If it is payable without credit, the
        // insufficient-credit message appears and the sheet still opens.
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
            // With a null result, credit stays disabled, the button flag defaults to true and the
            // title and description are empty.
            setPaymentDetails(result, presenter?.canPayWithCredit() ?: false)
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

    override fun showNoInternetDialog() {
        // One dialog is reused for the life of the activity. Later calls only re-show it if it was
        // hidden.
        if (dialog != null) {
            if (dialog?.isShowing == false) {
                dialog?.show()
            }
            return
        }
        DialogNoInternetConnectionBinding.inflate(layoutInflater, null, false).run {
            dialog = DialogUtils.createDialog(this@BaseActivity, root).also {
                // Back and outside touches cannot close it, so the user has to pick one of the
                // buttons.
                it?.setCancelable(false)
            }
            firstButton.setOnClickListener {
                getLoadingDialog()?.dismiss()
            }

            secondButton.setOnClickListener {
                // Data usage settings are used from API 28 (P); older versions open the roaming
                // settings.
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

    override fun payWithCredit() {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onPayWithCreditClick")
        // This passes whatever the last show* call stored, which may be null if none ran.
        presenter?.onPayWithCredit(paymentResult)
    }

    override fun showMessage2(message: String) {
        showSnackbar(message, 0, null)
    }

    override fun repeatLastRequest() {
        // Nothing happens when no request is stored or when its type matches none of the branches.
        request?.let { request ->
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

    override fun showBillDetail(request: BillPaymentRequest, billInfo: BillInfo?, result: PaymentResponse?, setting: PaymentSetting) {
        paymentResult = result
        this.request = request
        // Kept for the payable row below and for repeatLastRequest, which passes it along with a
        // BillPaymentRequest.
        this.billInfo2 = billInfo
        paymentSetting = setting

        PurchaseDetailBottomSheet(this@BaseActivity).run {
            setListener(this@BaseActivity)
            setTitle(title = request.title)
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

        // The sheet opens only when the result carries paymentInfo. With a null result or null
        // paymentInfo, nothing is shown.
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

    override fun repeatTransaction(transaction: Transaction?) {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick")

        if (transaction != null) {
            LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity onRepeatTransactionClick transaction not null")
            // MOBILE TOP UP
            if (transaction.isMobileTopUp) {
                val mobileTopUpRequest = transaction.details?.cardInfo?.request?.also {
                    // The stored request is given the transaction's priceRial, so the repeat uses
                    // the price that was actually charged.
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
                // A bill already marked paid returns without repeating anything.
                val request =
                        if (transaction.details?.billDetails?.isPaid == true) return
                        else transaction.details?.billDetails?.request
                presenter?.repeatBillTransaction(request = request!!, info = billInfo)

                // CHARGE
            } else if (transaction.isCharge) {
                val request = transaction.details?.chargeDetails?.request?.also {
                    it.mobileNumber = transaction.mobileNumber!!
                }
                presenter?.repeatCharge(request)
            } else if (transaction.isCredit) {
                // A null mobile number becomes an empty string, and an empty info skips the
                // repeat.
                val request = AddCreditRequest().apply { info = transaction.mobileNumber ?: "" }
                if (request.info != "") presenter?.repeatAddCredit(request)
            }

        } else {
            // Without a transaction, the request stored by the last detail sheet is repeated
            // instead.
            request?.let { request ->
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

    override fun downloadTicket(transaction: Transaction?) {
        LogUtils.debug("onDownloadTicketClick $transaction")
        transaction?.let {
            // The ticket can't be downloaded while the payer isn't verified
            if (it.payerInfo?.isVerified == false) {
                showErrorFromResource(messageId = R.string.account_not_verified_message)
                return
            }

            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.debug("$presenter")
                presenter?.downloadTicketFile(it)
            } else {
                // The transaction is kept on the activity because the permission answer for
                // request code 10001 arrives later, after this call has returned.
                this.transaction = it
                requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001)
            }
        }
    }

    override fun openMplActivity(mplTokenResponse: MplTokenResponse?) {
        LogUtils.debug("ir.mimelin.android.ui.base.view.BaseActivity openMplActivity ${Gson().toJson(mplTokenResponse)}")
        analyticsHelper = mplTokenResponse
        val random = Random()
        // nextInt(80001) returns 0..80000, so orderId always falls in 10000..90000 inclusive. For
        // example, 0 gives 10000 and 80000 gives 90000. Values can repeat between calls.
        val orderId = random.nextInt(90000 - 10000 + 1) + 10000

        val intent = Intent(this, PaymentInitiator::class.java).apply {
            putExtra("Type", mplTokenResponse?.tokenInfo?.type)
            putExtra("Token", mplTokenResponse?.tokenInfo?.token)
            putExtra("OrderID", orderId)
        }
        // The payment result returns with request code 1.
        startActivityForResult(intent, 1)
    }

    override fun openUrl(url: String, isInAppBrowser: Boolean) {
        if (isInAppBrowser) {
            try {
                val intentBuilder = d.d.a.a.a()
                intentBuilder.e(ColorUtils.getColorInt(this, R.color.colorPrimary))
                intentBuilder.c(ColorUtils.getColorInt(this, R.color.colorWhite))
                intentBuilder.d(
                    this, R.anim.slide_in_right, R.anim.slide_out_left
                )
                intentBuilder.b(
                    this, android.R.anim.slide_in_left, android.R.anim.slide_out_right
                )
                val customTabsIntent = intentBuilder.a()
                customTabsIntent.a(this, Uri.parse(url))
            } catch (ignored: ActivityNotFoundException) {
                if (!o.a.a.h.a(this, url, true)) {
                    showErrorFromResource(R.string.error_install_browser)
                }
            }
        } else {
            if (!o.a.a.h.a(this, url, true)) {
                showErrorFromResource(R.string.error_install_browser)
            }
        }
    }

    interface Callback {
        fun onAction()
    }

    companion object {
        /**
         * This is held in the companion, so one value is shared by every activity that extends
         * this class.
         */
        var isDebugMode = false
    }
}
