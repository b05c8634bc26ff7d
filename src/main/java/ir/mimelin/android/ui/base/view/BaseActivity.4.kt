package ir.mimelin.android.ui.base.view

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import ir.mimelin.android.R
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import transaction.api.BaseBillRequest
import transaction.api.PaymentResponse
import transaction.api.ThirdPartyRequest
import transaction.api.WithdrawalRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.model.settings.PaymentSetting
import ir.mimelin.android.data.network.errors.ErrorCodes
import ir.mimelin.android.databinding.DialogChangeUserRoleBinding
import app.bills.type.TripType
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import app.ui.base.fragment.MvpView
import ir.mimelin.android.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.dialog.DialogBuilder
import ir.mimelin.android.ui.dialog.DialogCallbacks
import ir.mimelin.android.ui.dialog.LoginDialog
import ir.mimelin.android.ui.dialog.MessageDialog
import ir.mimelin.android.ui.dialog.ShareSheet
import ir.mimelin.android.ui.dialog.rows.DetailRow
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment.RoleState
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider
import app.util.DateUtil
import app.util.LogUtils
import ir.mimelin.android.utils.toDialog
import ir.mimelin.android.utils.toHtml
import ir.mimelin.android.utils.toSpannable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.jetbrains.anko.intentFor

// These members of BaseActivity hold the handlers that show the flight, third-party and withdrawal
// purchase dialogs, the error dialog, the widget updates, the transaction result routing, the login,
// identity and role-change dialogs, and saving a view as an image. The members they use that are
// declared elsewhere in the class are:
// saveImageWithCaption(activity: BaseActivity, file: File, caption: String?) (static)
// fun showTransactionDetail(transaction: Transaction)
// fun showTransactionSummary(transaction: Transaction)
// fun captureViewBitmap(view: View, callback: (Bitmap) -> Unit)
// fun getPresenter(): BasePresenter2<*>?
// fun showTransactionReceipt(transaction: Transaction)
// fun showMessageRes(resId: Int)
// fun showCardTransactionDetail(transaction: Transaction)
// fun showFullTransactionDetails(transaction: Transaction)
// fun showTransactionDetails(transaction: Transaction)
// fun showErrorFromResource(resId: Int)
// fun payWithCredit()
// fun showTransactionDetail2(transaction: Transaction)
// fun showTransactionDetails2(transaction: Transaction)
// fun showTransactionInfo(transaction: Transaction)
abstract class BaseActivity : AppCompatActivity(),
        MvpView,
        PurchaseDetailBottomSheet.PurchaseDetailListener,
        MessageDialog.BottomSheetListener,
        DialogCallbacks.SelectionListener,
        ShareSheet.ShareListener {

    /**
     * The arguments are stored on the activity before the credit check, so they are already set
     * when that branch returns early.
     */
    override fun showFlightPurchaseDetail(request: BookingRequest, flightInfo: FlightInfo, paymentResult: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = paymentResult
        this.request = request
        this.flightInfo = flightInfo
        this.paymentSetting = setting

        // Credit applies only when the setting is enabled and the response allows credit. If
        // credit covers the price, payment runs at once and no sheet is shown. If not, the
        // shortfall message is shown and the sheet still opens.
        if (setting.isEnabled && paymentResult != null && paymentResult.paymentInfo?.isCreditEnabled == true) {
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
        // A missing flag defaults to true here, while the third-party sheet defaults it to false.
        bottomSheet.setStatus(paymentResult?.paymentInfo?.canPayWithCredit
                ?: true, paymentResult?.paymentInfo?.message ?: "")
        bottomSheet.setFlightInfo(flightInfo)

        // Entry type 1 is a flight header, type 2 a passenger row
        bottomSheet.addEntry(FlightPurchaseDetailBottomSheet.Entry(1, flightInfo.departureFlightModel))

        // Rows keep this order: flight header, then adults, children and infants, each as a type 2
        // entry tied to the departure flight. For example, 2 adults and 1 child give 1 header plus
        // 3 passenger rows.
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


        // A round trip repeats the header and all passenger rows for the return flight. For
        // example, 2 adults and 1 child give 8 entries in all.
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

    override fun showErrorDialog(error: String, code: String) {
        // Any visible snackbar is dismissed so it does not stay on screen behind the dialog.
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }

        // Codes in the known list get retry, report and support buttons. Any other code gets only
        // a close button.
        val isSupportedErrorCode = ErrorCodes.getCodes().contains(code)
        // Showing a dialog while the activity is finishing can fail because its window is going
        // away, so the dialog is skipped then.
        if (!isFinishing) {
            MessageDialog(this).apply {
                setTitle(null)
                setContext(this@BaseActivity)
                setMessage(error)
                setShowRetry(isSupportedErrorCode)
                setShowReport(isSupportedErrorCode)
                setShowSupport(isSupportedErrorCode)
                setShowClose(!isSupportedErrorCode)
                // The dialog is not cancelable, so it closes only through one of its buttons.
                setCancelable(false)
                show()
            }
        }
    }

    open fun showRequestOptions(request: WithdrawalRequest) {

        this.request = request

        val builder = DialogBuilder(this)
        builder.setActionListener(
                object : DialogBuilder.ActionListener {
                    override fun onAction() {
                        // With no presenter the action does nothing.
                        getPresenter()?.confirmWithdrawal(request)
                    }
                }
        )
        builder.setTitle(this.request?.getTitle())
        builder.addRow(DetailRow(
                getString(R.string.fullname),
                value = request.getCredit()?.getFullName(),
                valueResId = 2131296261
        ))
        builder.addRow(DetailRow(
                getString(R.string.iban),
                value = request.getCredit()?.getIban(),
                valueResId = 2131296261
        ))
        builder.addRow(DetailRow(
                getString(R.string.bankName),
                value = request.getCredit()?.getBankNameFa(),
                valueResId = 2131296261
        ))
        builder.addRow(DetailRow(
                getString(R.string.amount_txt),
                isHtml = true,
                valueHtml = "${request.getInfo().toInt() / 10}".toHtml()
        ))
        builder.show()
    }

    var request: BaseBillRequest? = null
    var paymentResult: PaymentResponse? = null

    override fun updateWidgets() {
        StackWidgetOriginCardProvider.sendUpdateBroadcast(this.application)
        StackWidgetDestCardProvider.sendUpdateBroadcast(this.application)
        WidgetQuickAccessProvider.sendUpdateBroadcast(this.application)
    }

    open fun saveViewAsImage(view: View, caption: String?) {

        var out: FileOutputStream? = null
        try {
            // The folder sits in the app's own external pictures directory, and mkdirs() does
            // nothing if it already exists.
            val dir = File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pics")
            dir.mkdirs()
            captureViewBitmap(view) { bitmap ->
                val imageFile = File.createTempFile(DateUtil.instance.generateUuid(), ".png", dir)
                out = FileOutputStream(imageFile)
                // PNG is lossless, so the quality argument of 50 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out)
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

    override fun showTransactionResult(transaction: Transaction?) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity showResultDialog " + Gson().toJson(transaction))

        // The first matching type wins, so the order of these checks decides which screen a
        // transaction gets.
        if (transaction != null) {
            if (transaction.isTopUp()) {
                showTransactionDetails(transaction)

                // Only top-up and bill results send an analytics event. The item name records
                // success or failure.
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "transaction_result")

                if (transaction.getPayerInfo()?.isSuccessful!!) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Success_TopUpTransaction")
                } else {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Fail_TopUpTransaction")
                }

                mFirebaseAnalytics.logEvent("select_content", bundle)
            } else if (transaction.isTransfer()) {
                showTransactionSummary(transaction)
            } else if (transaction.isBill()) {
                // A bill shows the receipt screen only when a ticket is available. Otherwise it
                // shows the detail view.
                if (transaction.getDetails()?.getReceipt()?.isTicketAvailable == true) {
                    showTransactionReceipt(transaction)
                } else {
                    showTransactionDetails2(transaction)
                }

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "transaction_result")

                if (transaction.getPayerInfo()?.isSuccessful!!) {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Success_BillTransaction")
                } else {
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Fail_BillTransaction")
                }

                mFirebaseAnalytics.logEvent("select_content", bundle)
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
            // A null transaction gets a dialog with no message and only a close button, and it
            // cannot be cancelled.
            MessageDialog(this).apply {
                setTitle(null)
                setContext(this@BaseActivity)
                setShowClose(true)
                setCancelable(false)
                show()
            }
        }
    }

    override fun showMustLoginDialog(comebackToThisActivityAfterLogin: Boolean) {
        LogUtils.info("ir.mimelin.android.ui.base.view.BaseActivity , showMustLoginDialog comebackToThisActivityAfterLogin=$comebackToThisActivityAfterLogin")
        LoginDialog(this).apply {
            setListener(object : LoginDialog.Listener {
                override fun onAction() {
                    // "open_main_activity" is the inverse of the flag, so returning here after
                    // login means not opening the main activity.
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

    override fun showRoleChangeDialog(newRoleName: String, oldRoleName: String) {
        val newRole = RoleState.fromRoleName(newRoleName)
        val oldRole = RoleState.fromRoleName(oldRoleName)

        // Only a move to a higher-ordered role shows the dialog. Same or lower roles return at
        // once.
        if (newRole.order <= oldRole.order) return


        if (newRoleName != oldRoleName) {
            val binding = DialogChangeUserRoleBinding.inflate(layoutInflater, null, false)

            // NORMAL has no text resource, so the layout's default main text is kept.
            val resourceId = when (newRole) {
                RoleState.NORMAL -> null
                RoleState.ACTIVE -> R.string.b1000
                RoleState.PROFESSIONAL -> R.string.b10000
                RoleState.BUSINESS -> R.string.b5000
            }

            resourceId?.let {
                binding.spannableText.setMainText(getString(it))
            }

            val dialog = toDialog(this, binding.root)
            // With cancel turned off, the button and the icon are the ways to close the dialog.
            dialog?.setCancelable(false)
            binding.button.setOnClickListener { dialog?.dismiss() }
            binding.icon.setOnClickListener { dialog?.dismiss() }
        }
    }

    override fun showThirdPartyDetail(requestThirdParty: ThirdPartyRequest, paymentResult: PaymentResponse?, setting: PaymentSetting) {
        this.paymentResult = paymentResult
        this.request = requestThirdParty
        // As in the flight flow, the request and payment state are kept on the activity.
        this.paymentSetting = setting


        val bottomSheet = PurchaseDetailBottomSheet(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(requestThirdParty.getTitle())
        // Whether credit is available comes from the presenter, and it counts as unavailable when
        // there is no presenter.
        bottomSheet.setPaymentResponse(paymentResult, this.mPresenter?.isCreditAvailable() ?: false)
        bottomSheet.setCreditEnabled(paymentResult?.paymentInfo?.isCreditEnabled ?: false)
        bottomSheet.setStatus(paymentResult?.paymentInfo?.canPayWithCredit
                ?: false, paymentResult?.paymentInfo?.title ?: "", paymentResult?.paymentInfo?.message ?: "")
        // The credit row stays hidden in this sheet, whatever the response says.
        bottomSheet.setCreditVisible(false)

        bottomSheet.addRow(DetailRow(
                getString(R.string.insurance_company),
                value = requestThirdParty.getInsuranceItem()?.getCompanyName()
        ))

        bottomSheet.addRow(DetailRow(
                getString(R.string.insurance_title),
                value = requestThirdParty.getInsuranceItem()?.getTitle()
        ))

        // The express row appears only when the express amount is above zero.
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


        // Marked as last so the sheet can treat it as the final row.
        bottomSheet.addRow(DetailRow(
                getString(R.string.request_number),
                isLast = true,
                value = requestThirdParty.getRequestNumber().toString()
        ))


        bottomSheet.show()
    }

    interface Callback {
        fun onAction()
    }

    companion object {
        /**
         * This lives in the companion object, so one value is shared by every activity that
         * extends this class.
         */
        var isDebugMode = false
    }

    var snackbar: Snackbar? = null
    var toast: Toast? = null
    var enabled = false
    var paymentSetting: PaymentSetting? = null
    var flightInfo: FlightInfo? = null
    var mPresenter: BasePresenter2<*>? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    var remoteConfig: e.k.c.y.g_2? = null
}
