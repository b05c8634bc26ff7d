/*
 * An abstract Fragment base that implements the MvpView and PurchaseDetailListener callbacks,
 * mostly by forwarding each one to the hosting BaseActivity. The host is captured in onAttach and
 * cleared in onDetach, so a forwarded call does nothing while the fragment is detached or when its
 * host is not a BaseActivity. The lifecycle overrides log each stage, run injection in onCreate
 * and call the abstract initViews from onViewCreated, so injected members are ready before
 * subclasses build their views. A presenter set through setPresenter, together with the public
 * paymentResult, backs onPayWithCredit. The class also offers helpers for loading dialogs, runtime
 * permissions, image picking and cropping.
 */
package app.ui.base.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bill.model.BillPaymentRequest
import app.bill.model.BillTransactionRequest
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import app.flight.model.RefundUrlResponse
import app.insurance.model2.MyInsuranceItem
import app.model.UserInfoResponse
import app.model.user.UserPhoneNumber
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import app.model.payment.PaymentSetting
import app.ui.base.presenter.BasePresenter2
import app.util.DateUtil
import app.util.LogUtils
import app.util.getColorInt
import com.google.gson.Gson
import app.cache.store.AppPreferencesHelper
import app.core.shared.di.component.AppComponentHolder
import com.yalantis.ucrop.UCrop
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet.PurchaseDetailListener
import transaction.api.AddCreditRequest
import transaction.api.BaseBillRequest
import transaction.api.ChargeRequest
import transaction.api.PaymentRequestBody
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import transaction.api.ThirdPartyRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest as TransferRequest
import transaction.api.WithdrawalRequest
import transaction.api.WithdrawalResponse
import dagger.android.support.AndroidSupportInjection

abstract class BaseFragment : Fragment(), MvpView, PurchaseDetailListener {

    /**
     * Null until setPresenter is called; onPayWithCredit is its only reader here, so
     * pay-with-credit does nothing without a presenter.
     */
    private var presenter: BasePresenter2<*>? = null
    /**
     * Loading dialog built by setupDialog and cancelled by dismissDialog; setupDialog only creates
     * it and never shows it.
     */
    private var dialog: Dialog? = null
    /**
     * Typed host reference kept apart from Fragment's own activity lookup; it is set only when the
     * attached context is a BaseActivity, and getActivity2 exposes it.
     */
    private var activity: BaseActivity? = null
    /**
     * Emptied by clearViewCache on onDestroyView; while it is null there is nothing to clear.
     */
    private var viewCache: HashMap<*, *>? = null
    /**
     * Sent unchanged to the presenter by onPayWithCredit; it may still be null if nothing has
     * stored a payment response.
     */
    var paymentResult: PaymentResponse? = null

    override fun openWebView(identifier: String, url: String?) {
        activity?.openPdf(identifier, url)
    }

    override fun onInsuranceRequest(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showInsurancePurchaseDetail(request, myInsuranceItem, result, setting)
    }

    override fun showFlightDetail(
        request: BookingRequest,
        flightInfo: FlightInfo,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showFlightPurchaseDetail(request, flightInfo, result, setting)
    }

    override fun showInfoMessage(message: String) {
        activity?.showMessage3(message)
    }

    override fun showMessage(message: String) {
        activity?.showMessage(message)
    }

    override fun onPaymentRequest(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) {
        activity?.showInsuranceDetailSheet(request, result, setting)
    }

    override fun openPaymentUrl(paymentUrl: String) {
        activity?.startInternetPayment(paymentUrl)
    }

    override fun onPaymentUrlRequest(request: AddCreditRequest, paymentUrlResponse: PaymentResponse?, setting: PaymentSetting) {
        activity?.showAddCreditInvoice(request, paymentUrlResponse, setting)
    }

    override fun onPaymentRequestBody(requestBody: PaymentRequestBody, result: PaymentResponse?, setting: PaymentSetting) {
        activity?.showPurchaseDetail(requestBody, result, setting)
    }

    override fun onMobileTopUp(
        request: MobileTopUpTransactionRequest,
        paymentUrlResponse: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showTopUpInvoice(request, paymentUrlResponse, setting)
    }

    override fun onInsuranceItemRequest(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showInsuranceDetail(request, myInsuranceItem, result, setting)
    }

    override fun onPhoneNumberSelected(userPhoneNumber: UserPhoneNumber, position: Int) {
    }

    override fun forwardRequestResult(request: WithdrawalRequest, result: WithdrawalResponse?) {
        activity?.showQueuedRequest(request, result)
    }

    /**
     * Logs before forwarding, so the error is still recorded when the fragment is detached and no
     * dialog can appear.
     */
    override fun onRequestError(error: String, code: String) {
        LogUtils.info("BaseFragment onRequestError $error, $code")
        activity?.showErrorDialog(error, code)
    }

    override fun onTransactionSelected(transaction: Transaction?) {
        activity?.showTransactionResult(transaction)
    }

    /**
     * Dismissal is handled as an expired token: the host reopens authentication.
     */
    override fun onDismiss() {
        activity?.openAuthOnTokenExpire()
    }

    override fun onRoleChanged(newRoleName: String, oldRoleName: String) {
        activity?.showRoleChangeDialog(newRoleName, oldRoleName)
    }

    override fun onChargeRequest(request: ChargeRequest, result: PaymentResponse?, setting: PaymentSetting) {
        activity?.showPurchaseDetail(request, result, setting)
    }

    override fun onServiceResult(result: UserInfoResponse?) {
        activity?.onUserInfoReceived(result)
    }

    override fun openMplActivity(mplTokenResponse: MplTokenResponse?) {
        // Gson serializes the whole token response into the log line; a null response logs as
        // null.
        LogUtils.info("BaseFragment openMplActivity ${Gson().toJson(mplTokenResponse)}")
        activity?.openMplActivity(mplTokenResponse)
    }

    override fun onThirdPartyRequest(requestThirdParty: ThirdPartyRequest, result: PaymentResponse?,
                                     setting: PaymentSetting) {
        activity?.showThirdPartyDetail(requestThirdParty, result, setting)
    }

    override fun onTransactionRequest(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) {
        activity?.showBodyInsuranceInfo(request, result, setting)
    }

    override fun showAlertMessage(message: String) {
        activity?.showMessage2(message)
    }

    override fun onTransferRequest(request: TransferRequest, result: PaymentResponse?, setting: PaymentSetting) {
        activity?.showNetPackageDetail(request, result, setting)
    }

    override fun checkText(text: String): Boolean {
        // Returns false when detached; otherwise the result comes from the host's clipboard copy.
        return activity?.copyToClipboard(text) ?: false
    }

    override fun showBillInfoDetail(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?) {
        LogUtils.info("BaseFragment showBillInfoDetail")
        activity?.showBillDetail(request, billInfo)
    }

    override fun onLoginRequested(comebackToThisActivityAfterLogin: Boolean) {
        activity?.showMustLoginDialog(comebackToThisActivityAfterLogin)
    }

    /**
     * Cancelling ends the session in the same way as onLogout.
     */
    override fun onCancel() {
        activity?.onSessionEnded()
    }

    override fun onBillInfoDetail(
        request: BillTransactionRequest,
        billInfo: BillInquiryResponse.BillInfo?,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showPurchaseBottomSheet(request, billInfo, result, setting)
    }

    override fun onBillPayment(
        request: BillPaymentRequest,
        billInfo: BillInfo?,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        activity?.showBillDetail(request, billInfo, result, setting)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.info("NAVIGATION TEST, onAttach ${javaClass.simpleName}")
        // Any other host leaves activity null, so all forwarding calls become no-ops. When the
        // host qualifies, its loading state is reset on each attach.
        if (context is BaseActivity) {
            activity = context
            activity!!.onLoadingReset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.info("NAVIGATION TEST, onCreate ${javaClass.simpleName}")
        // Runs injection during onCreate, before onCreateView and initViews, so subclass fields
        // are populated before any view work.
        registerEventBus()
        // The options menu is off by default; a subclass has to enable it again to contribute menu
        // items.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.info("NAVIGATION TEST, onCreateView ${javaClass.simpleName}")
        // Turns on vector drawable loading from resources for the whole app, and repeats this each
        // time a view is created.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.info("NAVIGATION TEST, onViewCreated ${javaClass.simpleName} saved Instance is null? ${savedInstanceState==null}")
        super.onViewCreated(view, savedInstanceState)
        // Subclass view setup runs only after super.onViewCreated has completed.
        initViews(view)
    }

    override fun setupDialog() {
        // An older dialog is cancelled first so that replacing it does not leave it on screen. The
        // progress step here only hides the keyboard.
        this.dismissDialog()
        this.hideProgress()
        activity?.let { dialog = DateUtil.instance.createLoadingDialog(it) }
    }

    override fun onRefresh() {
        activity?.updateWidgets()
    }

    override fun showMessageById(resId: Int) {
        activity?.showMessageRes(resId)
    }

    override fun showErrorRes(resId: Int) {
        activity?.showErrorResource(resId)
    }

    override fun showInfoRes(resId: Int) {
        activity?.showErrorFromResource(resId)
    }

    fun handleBaseData(baseData: BaseBillRequest?) {
    }

    override fun onLogout() {
        activity?.onSessionEnded()
    }

    override fun openUrl(url: String, isInAppBrowser: Boolean) {
        activity?.openUrl(url, isInAppBrowser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.info("NAVIGATION TEST, onDestroyView ${javaClass.simpleName}")
        // Clears cached view references together with the view, so they do not outlive it.
        clearViewCache()
    }

    override fun onDetach() {
        // Cleared before super.onDetach so that forwarding stops once the fragment leaves its
        // host.
        activity = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.info("NAVIGATION TEST, onPause ${javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.info("NAVIGATION TEST, onResume ${javaClass.simpleName}")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPayWithCredit() {
        LogUtils.info("BaseFragment onPayWithCreditClick")
        // The stored paymentResult is passed as it stands, null included. Nothing happens if no
        // presenter has been set.
        presenter?.onPayWithCredit(paymentResult)
    }

    open fun showText(text: String) {
        activity?.shareText(text)
    }

    open fun openShortcut(shortcut: Transaction) {
        activity?.handleTransactionShortcut(shortcut)
    }

    fun extractPaymentPhone(data: Intent): UserPhoneNumber? {
        // Returns null when detached; otherwise the host reads the contact from the picker result
        // intent.
        return activity?.readPhoneContact(data)
    }

    protected abstract fun initViews(view: View)

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String? {
        return activity?.getAndroidId()
    }

    fun getActivity2(): BaseActivity? {
        return activity
    }

    @TargetApi(23)
    fun hasPermission(permission: String): Boolean {
        // Below API 23, permissions are granted at install time, so this returns true. From API 23
        // on, it needs an attached host and a check result of 0, PERMISSION_GRANTED. For example,
        // API 22 gives true, and API 30 while detached gives false.
        return Build.VERSION.SDK_INT < 23 || activity != null && activity!!.checkSelfPermission(permission) == 0
    }

    open fun isUserLoggedIn(): Boolean {
        // Read from the app's preferences; false while detached.
        return context?.let { AppPreferencesHelper(it, AppComponentHolder.PREF_NAME, Gson()).isLoggedIn() } ?: false
    }

    /**
     * Opens the UCrop screen with free-style cropping and the app's primary colours. UCrop returns
     * the result to the given fragment under the given request code, and the cropped image is
     * written to uriTo.
     */
    open fun startImageCrop(uriFrom: Uri, uriTo: Uri, context: Context, fragment: Fragment, code: Int) {
        val crop =
            UCrop.of(uriFrom, uriTo)
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        options.setToolbarColor(context.getColorInt(R.color.primary))
        options.setStatusBarColor(context.getColorInt(R.color.primary_dark))
        options.setToolbarWidgetColor(android.graphics.Color.WHITE)
        // Caps both the width and the height of the cropped output at 1024 pixels.
        options.withMaxResultSize(1024, 1024)
        crop.withOptions(options).start(context, fragment, code)
    }

    open fun startRequest(request: WithdrawalRequest) {
        activity?.showRequestOptions(request)
    }

    fun registerEventBus() {
        // Performs Dagger injection of this fragment through AndroidSupportInjection; it does no
        // other registration.
        AndroidSupportInjection.inject(this)
    }

    open fun onTransactionCompleted(transaction: Transaction?) {
        activity?.showCardTransactionDetail(transaction)
    }

    override fun onTransactionLinked(transaction: Transaction, linkResponse: RefundUrlResponse?) {
        activity?.downloadTicket(transaction, linkResponse)
    }

    open fun showDialogWithButton(resId: Int, buttonTitle: Int, callback: BaseActivity.Callback) {
        activity?.showMessageById(resId, buttonTitle, callback)
    }

    open fun showDialogWithMessage(message: String, buttonTitle: Int, callback: BaseActivity.Callback) {
        activity?.showMessage(message, buttonTitle, callback)
    }

    override fun openMplApp() {
        // Uses the openMplActivity overload that takes the host's own analytics helper, not a
        // token response.
        activity?.let { it.openMplActivity(it.analyticsHelper) }
    }

    override fun dismissDialog() {
        try {
            // The dialog is cancelled only while it is showing, and any exception is swallowed, so
            // callers such as setupDialog never fail here.
            if (dialog != null && dialog!!.isShowing) dialog!!.cancel()
        } catch (e: Exception) {
        }
    }

    override fun hideProgress() {
        // Only the soft keyboard is hidden; no progress indicator is touched.
        activity?.hideKeyboard()
    }

    override fun showCreditRequired(creditNeedToIncrease: String) {
        // The amount arrives as a string and goes unchanged to the wallet screen.
        activity?.openWallet(creditNeedToIncrease)
    }

    open fun openImagePicker(code: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // The broad image type lets the chooser match any image provider, and from KitKat on,
        // EXTRA_MIME_TYPES narrows the choice to JPEG and PNG.
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        // The pick result comes back to this fragment's onActivityResult under the same code.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.all_select_image)), code)
    }

    @TargetApi(23)
    fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        // Below API 23 nothing is requested, because hasPermission already reports true there.
        if (Build.VERSION.SDK_INT >= 23)
            requestPermissions(permissions, requestCode)
    }

    fun setPresenter(presenter: BasePresenter2<*>?) {
        this.presenter = presenter
    }

    open fun clearViewCache() {
        if (viewCache != null)
            viewCache!!.clear()
    }
}
