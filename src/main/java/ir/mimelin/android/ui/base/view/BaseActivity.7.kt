package ir.mimelin.android.ui.base.view

import android.Manifest
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.AddCreditRequest
import transaction.api.BaseBillRequest
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.model.setting.PaymentSetting
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import ir.mimelin.android.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.useful.DetailRows.DetailRow
import ir.mimelin.android.ui.useful.DialogCallbacks
import ir.mimelin.android.ui.useful.MessageDialog
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import ir.mimelin.android.ui.useful.ShareSheet
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity
import app.util.HtmlTextUtils
import app.util.LogUtils
import ir.mimelin.android.utils.NetworkUtils
import org.jetbrains.anko.intentFor
import java.io.File

abstract class BaseActivity : AppCompatActivity(), MvpView, PurchaseDetailBottomSheet.PurchaseDetailListener,
    MessageDialog.BottomSheetListener, DialogCallbacks.SelectionListener, ShareSheet.ShareListener {
    private var request: BaseBillRequest? = null
    lateinit var remoteConfig: e.k.c.y.g_2
    var paymentSetting: PaymentSetting? = null
    var paymentResult: PaymentResponse? = null
    var analyticsHelper: MplTokenResponse? = null
    private var dialog: Dialog? = null
    private var presenter: BasePresenter2<*>? = null

    override fun showTransactionDialog(
        mTransaction: Transaction?,
        dataList: ArrayList<DetailRow>
    ) {
        // A null transaction shows nothing. The detail dialog needs valid payer info and at least
        // one row. Otherwise the message is shared and copied, and the confirmation shows only if
        // the copy succeeded.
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

    /**
     * The state is written only when it changes, so views that are already enabled are left
     * untouched.
     */
    open fun enableView(view: View) {
        if (!view.isEnabled)
            view.isEnabled = true
    }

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
        // Without a presenter the invoice is treated as not payable.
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
        // String templates turn a null brand, model or year into the literal text "null".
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
        // The delivery-time row appears only for express orders. A missing delivery time gives a
        // null html text.
        if (mPurchaseRequest.bodyInsuranceInfo?.isExpress == true) {
            detailBottomSheet.addDetailRow(
                DetailRow(getString(R.string.deliveryTime),
                    htmlConvert = true,
                    htmlText = mPurchaseRequest.bodyInsuranceInfo?.city?.deliveryTime?.let {
                        HtmlTextUtils.toSpanned(it.value.toString())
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

        // Initial payment = installment price × first installment's percent, truncated by toInt().
        // For example, 2,000,000 × 0.25 gives 500000. A missing price gives 0, and a missing
        // percent falls back to 1, which shows the whole installment price.
        if (mPurchaseRequest.bodyInsuranceInfo?.isInstallment == true) {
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

        // showRial marks this amount for Rial display, unlike the Toman prices above.
        detailBottomSheet.addDetailRow(
            DetailRow(
                title = getString(R.string.purchase_amount),
                value = "${mPurchaseRequest.price}",
                showRial = true
            )
        )
        detailBottomSheet.show()
    }

    override fun showAddCreditInvoice(
        request: AddCreditRequest,
        paymentUrlResponse: PaymentResponse?,
        payLevel: PaymentSetting
    ) {
        LogUtils.info(BaseActivity::class.java.name + " showAddCreditInvoice")

        // The parameter named request shadows the property, so the qualifier is needed to store it
        // on the activity.
        this@BaseActivity.request = request
        paymentResult = paymentUrlResponse
        paymentSetting = payLevel
        val detailBottomSheet = PurchaseDetailBottomSheet(this@BaseActivity)
            detailBottomSheet.setPurchaseDetailListener(this)
            detailBottomSheet.title = request.title
            detailBottomSheet.setFullWidth(true)
            detailBottomSheet.setPaymentInfo(paymentUrlResponse, presenter?.isPayable() ?: false)
            detailBottomSheet.setWalletEnabled(paymentUrlResponse?.paymentInfo?.isWallet?:false)
            // Here a missing paymentInfo counts as credit, while the insurance sheet defaults the
            // same flag to false.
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

    override fun showErrorFromResource(@StringRes errorMessageRes: Int) {
        val mes = getString(errorMessageRes)
        this@BaseActivity.showMessage2(mes)
    }

    open fun handleMplIntentResponse(resultCode: Int, data: Intent) {
        LogUtils.info(BaseActivity::class.java.name + " handleMplIntentResponse resultCode=" + resultCode)

        // Codes 1, 3 and 7 carry a status and a message, and the message is shown only for a
        // non-zero status. Codes 2, 4, 5, 6, 8 and 9 carry an errorType, and a resource id of 0
        // means nothing is shown. Any other code is ignored.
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
                    // Unlike codes 1 and 3, a missing message here shows nothing instead of an
                    // empty message.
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

        override fun showMessage3(message: String) {
            LogUtils.info(BaseActivity::class.java.name + " ,  showMessage($message)")
        this@BaseActivity.showMessage2(message)
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun hasPermission(permission: String): Boolean {
        // Below M, permissions are granted at install. The short-circuit also keeps
        // checkSelfPermission, added in API 23, from being called there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun openPdf(identifier: String, url: String?) {
        // A null URL reports a server error instead of downloading. Otherwise the file is always
        // saved under the same fixed name.
        if (url == null) {
            this.showErrorFromResource(R.string.server_error)
            return
        }

        val uri = Uri.parse(url)
        val string = this.getString(R.string.mehr_dana_signup_form_pdf)
        downloadPdf(uri, string, "", "mehr-dana.pdf")
    }

    override fun onSessionEnded() {
        // Auth is started before finish() so the user is never left without an activity on screen.
        openAuthOnTokenExpire()
        finish()
    }

    open fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(applicationContext)
    }

    override fun showErrorResource(errorMessageRes: Int) {
        showErrorFromResource(errorMessageRes)
    }

    override fun downloadWithPermission(identifier: String) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter?.downloadFile(identifier)
        } else {
            // The identifier is kept so the download can be retried once the permission result
            // arrives under request code 10002.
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

    override fun openBillActivity(mTransaction: Transaction?) {
        val intent = Intent(this, AddBillActivity::class.java)
        val actionType = mTransaction?.billDetail?.billInfo?.type ?: ""
        val billId = mTransaction?.billDetail?.billInfo?.barcode ?: ""
        val payId = mTransaction?.billDetail?.billInfo?.billId ?: ""
        val newPayId = mTransaction?.billDetail?.billInfo?.phone ?: ""
        // An empty bill type means nothing is started. When a phone value exists it is sent as the
        // "billId" extra in place of billInfo.billId.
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

    private var pendingIdentifier: String = ""

    override fun openAuthOnTokenExpire() {
        // isDebugMode lives in the companion object, so it is shared by every activity in the
        // process. After the first expiry it stays true and later calls skip launching
        // AuthActivity, but they still log out and navigate below.
        if (!isDebugMode) {
            isDebugMode = true
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
            // screens that needed the expired session.
            startActivity(intentFor<AuthActivity>().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // With no presenter, logout and navigateToStart are skipped and only the log line records
        // it.
        presenter?.let {
            it.logout()
            it.navigateToStart()
        } ?: LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity openActivityOnTokenExpire mPresenter is null")

        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity openActivityOnTokenExpire")
    }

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
                // This assignment replaces any earlier flags on the intent rather than adding to
                // them.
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

    fun unbindViews() {
        f.a.a.b(this)
    }

    override fun addQuickAccess(mTransaction: Transaction?, showLoading: Boolean) {
        LogUtils.info(BaseActivity::class.java.name + " onAddQuickAccessClick ")
        presenter?.addQuickAccess(mTransaction)
    }

    companion object {
        /**
         * This request code must match the one checked when the permission result returns.
         */
        private const val PERMISSION_CODE_DOWNLOAD_APP_AUDIO: Int = 10002
        var isDebugMode = false
    }

    interface Callback {
        fun onAction()
    }
}
