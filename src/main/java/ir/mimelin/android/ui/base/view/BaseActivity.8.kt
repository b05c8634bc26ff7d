package ir.mimelin.android.ui.base.view

import android.Manifest
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import ir.mimelin.android.BuildConfig
import ir.mimelin.android.R
import app.bill.model.BillTransactionRequest
import ir.mimelin.android.data.model.api.inquiry.BillResult
import app.insurance.model2.MyInsuranceItem
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import transaction.api.BaseBillRequest
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.data.model.setting.PaymentSetting
import ir.mimelin.android.ui.auth.self.view.AuthActivity
import ir.mimelin.android.ui.base.presenter.BasePresenter2
import ir.mimelin.android.ui.dialogs.MessageDialog
import ir.mimelin.android.ui.dialogs.OptionsSheet
import ir.mimelin.android.ui.dialogs.SelectionSheet
import ir.mimelin.android.ui.dialogs.ShareSheet
import ir.mimelin.android.ui.dialogs.rows.DetailRow
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet
import app.util.DateUtil
import ir.mimelin.android.utils.formatPrice
import ir.mimelin.android.utils.info
import ir.mimelin.android.utils.toPriceSpan
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), MvpView,
    PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener,
    SelectionSheet.SelectionListener, ShareSheet.ShareListener {

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var toast: Toast? = null
    private var pendingIdentifier: String = ""
    private var transaction: Transaction? = null
    private var loadingDialog: Dialog? = null
    private var connectivityManager: ConnectivityManager? = null
    private var enabled = false
    private var billInfo: BillResult.BillInfo? = null

    private var paymentResult: PaymentResponse? = null

    private var presenter: BasePresenter2<*>? = null
    private var analyticsHelper: MplTokenResponse? = null

    override fun showLoading() {
        info("ir.mimelin.android.ui.base.view.BaseActivity showLoading")
        // Any earlier loading state is cleared first, because the field is about to be replaced by
        // a new dialog.
        hideLoading()
        hideKeyboard()
        loadingDialog = DateUtil.createLoadingDialog(this)
        // The loading dialog cannot be dismissed by the user; only code can remove it.
        loadingDialog?.setCancelable(false)
    }

    override fun showBillDetail(request: BillTransactionRequest, billInfo: BillResult.BillInfo?) {
        info("ir.mimelin.android.ui.base.view.BaseActivity showBillInfoDetail")
    }

    override fun showInsuranceDetail(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        // The request, result and setting are kept so that later callbacks, such as credit
        // payment, in-app payment and onResume, can act on this purchase.
        this.paymentResult = result
        this.request = request
        this.paymentSetting = setting

        val d = PurchaseDetailBottomSheet(this)
        d.setListener(this)
        d.setHeaderTitle(getString(R.string.insuranceDetail))
        // In-app payment counts as disabled when no presenter is attached.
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
                valueText = myInsuranceItem.getCompanyName()
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.insuranceType),
                valueText = myInsuranceItem.getTitle()
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.purchaseCost),
                isPrice = true, spanAnnotatedString = myInsuranceItem.getWaitingTransactionAmountToman().formatPrice()
            )
        )
        d.addItem(
            DetailRow(
                getString(R.string.trackingNumber),
                valueText = myInsuranceItem.getReceiptNumber().toString(),
                isCopyable = true
            )
        )
        d.showSheet()
    }
    fun setPaymentResponse(result: PaymentResponse?) {
        this.paymentResult = result
    }


    fun setPurchaseRequest(r: BaseBillRequest?) {
        this.request = r
    }

    fun setPendingResult(helper: MplTokenResponse?) {
        this.analyticsHelper = helper
    }

    fun setPresenter(presenter: BasePresenter2<*>?) {
        this.presenter = presenter
    }

    private var paymentSetting: PaymentSetting? = null

    private var request: BaseBillRequest? = null

    fun showTransactionDetail(transaction: Transaction?) {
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

        // The presenter is notified only after the dialog has been shown.
        presenter?.onTransactionDetailShown()
    }

    @TargetApi(23)
    fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        // requestPermissions exists only from API 23; on older versions nothing is requested.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Request code 1 carries the in-app payment result. Verification needs both the returned
     * intent and the token response stored by setPendingResult; if either is missing, an error is
     * shown instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        info("ir.mimelin.android.ui.base.view.BaseActivity onActivityResult $resultCode ${requestCode == 1}")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (data != null && analyticsHelper != null) {
                    // The intent response is handled before verification so the presenter works
                    // with the outcome of this payment.
                    handleMplIntentResponse(resultCode, data)
                    presenter?.verifyInAppPayment(paymentResult, analyticsHelper)
                } else {
                    showErrorFromResource(R.string.fetchingTransactionError)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before content is added, which is why this comes
            // ahead of super.onCreate.
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }

        // isDebugMode lives in the companion object and is shared by every activity, so opening
        // AuthActivity resets it for the whole process.
        if (this is AuthActivity) {
            BaseActivity.isDebugMode = false
        }
        // A failure here is only printed, so activity creation still continues.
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
            // With an interval of 0, debug builds fetch from the server on every call; release
            // builds reuse cached values for up to 50 seconds.
            minimumFetchIntervalInSeconds = if (BuildConfig.DEBUG) 0 else 50
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults are set before fetchAndActivate so any reads made before the fetch completes
        // return defined values.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    if (task.isSuccessful) {
                        val updated = task.result
                        getRemoteConfig().getBoolean("is_flight_enable")
                        info("remoteConfig Boolean ${getRemoteConfig().getBoolean("is_flight_enable")}")
                    }

                    info("remoteConfig $task")
                }
            })
        // This runs before the fetch completes, so it logs the default or previously activated
        // value rather than the newly fetched one.
        info("remoteConfig ${remoteConfig.getBoolean("is_flight_enable")}")

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun onDestroy() {
        // The toast is cancelled 3000 ms after destruction so a visible message can finish showing
        // instead of vanishing with the activity.
        if (toast != null) Handler().postDelayed(object : Runnable {
            override fun run() {
                toast?.cancel()
            }
        }, 3000)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a callback that was never registered throws. That happens on API 21 to 23,
        // where onResume does not register it, so the exception is ignored.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10001 resumes the ticket download and 10002 resumes the pending identifier download once
        // the storage permission request returns.
        if (requestCode == 10001 && permissions.isNotEmpty() && permissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            downloadTicket(transaction)
        if (requestCode == 10002 && permissions.isNotEmpty() && permissions.get(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            downloadWithPermission(pendingIdentifier)
    }

    override fun onResume() {
        info("ir.mimelin.android.ui.base.view.BaseActivity onResume $enabled , ${request != null} , ${paymentResult != null}")
        super.onResume()
        // enabled gates a single transaction fetch. It is cleared after the fetch so later resumes
        // do not repeat it, and an absent token is sent as an empty string.
        if (enabled) {
            if (request != null && paymentResult != null) {
                info("ir.mimelin.android.ui.base.view.BaseActivity fetch transaction ${presenter != null}")
                presenter?.fetchTransaction(paymentResult?.data?.token ?: "")
                enabled = false
            }
        }
        // registerDefaultNetworkCallback exists only from API 24.
        if (SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
    }

    override fun onStart() {
        super.onStart()
        showPostUpdateDialog()
    }

    fun setLocale(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        // LocaleList requires API 24; older versions set a single locale.
        if (SDK_INT >= 24) {
            config.setLocales(LocaleList(locale))
        } else {
            config.setLocale(locale)
        }
        baseContext.createConfigurationContext(config)
    }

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

    override fun showTopUpInvoice(
        request: MobileTopUpTransactionRequest,
        paymentUrlResponse: PaymentResponse?,
        setting: PaymentSetting
    ) {
        info("ir.mimelin.android.ui.base.view.BaseActivity showTopUpInvoice")
        this.request = request
        this.paymentResult = paymentUrlResponse
        this.paymentSetting = setting

        // When auto-pay with credit is on and credit payment is offered, sufficient credit pays
        // immediately and no sheet is shown. Otherwise a message is shown and the sheet follows.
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
        // Direct top-ups also list the mobile number and type; all other top-ups show only the
        // price.
        if (request.isDirect()) {
            d.addItem(DetailRow(getString(R.string.mobileNumber_hint), valueText = request.getMobile()?.getPhoneNumber()))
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

    override fun hideKeyboard() {
        info("ir.mimelin.android.ui.base.view.BaseActivity , hideKeyboard")
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    override fun showShareOptions() {
        val o = OptionsSheet(this)
        o.setListener(object : OptionsSheet.OptionListener {
            override fun onOptionSelected() {
                // The selected option is applied before reloading so that the reload reflects it.
                getPresenter()?.applySelectedOption()
                getPresenter()?.reload()
            }
        })
        o.showSheet()
    }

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

    override fun onInAppPayingClick() {
        info("ir.mimelin.android.ui.base.view.BaseActivity onInAppPayingClick")
        // In-app payment needs a token from the payment response; without one, an error is shown
        // and nothing is sent.
        if (paymentResult?.data?.token != null) {
            presenter?.payInApp(paymentResult)
        } else
            showErrorFromResource(R.string.failedVerifyingPayment)
    }

    interface Callback {
        fun onAction()
    }

    override fun openWallet(creditNeedsToIncrease: String) {
        val intent = Intent(
            this,
            WalletActivity::class.java
        ).putExtra("creditNeedToIncrease", creditNeedsToIncrease)
        startActivity(intent)
    }

    companion object {
        /**
         * This flag is shared across all activities for the life of the process.
         */
        var isDebugMode = false
    }
}
