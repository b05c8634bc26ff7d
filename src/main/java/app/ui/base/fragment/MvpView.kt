/*
 * Gives every screen call a presenter can make a default body, so a screen implements only what it
 * needs and anything else does nothing. A member either does nothing, returns false (checkText),
 * or forwards to one other member. A chain is at most three members long and ends in an empty
 * body, so a screen that overrides neither end of a chain shows nothing. Overriding an entry name
 * cuts off everything after it in its chain.
 */
package app.ui.base.fragment

import android.view.View
import app.bill.model.BillPaymentRequest
import app.bill.model.BillTransactionRequest
import app.flight.model.BookingRequest
import app.flight.model.FlightInfo
import app.flight.model.RefundUrlResponse
import app.insurance.model2.MyInsuranceItem
import app.model.UserInfoResponse
import app.model.payment.PaymentSetting
import app.model.user.UserPhoneNumber
import ir.mimelin.android.data.model.api.inquiry.BillInfo
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.data.model.api.transaction.NetPackageTransactionRequest
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.dialog.DetailRows.DetailRow
import transaction.api.AddCreditRequest
import transaction.api.ChargeRequest
import transaction.api.PaymentRequestBody
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import transaction.api.ThirdPartyRequest
import transaction.api.WithdrawalRequest
import transaction.api.WithdrawalResponse

/**
 * What a presenter asks of its screen. BaseActivity and BaseFragment answer under different
 * names, so each member has a body that hands on to the name one of them implements.
 */
interface MvpView {

    /**
     * Overriding showLoading itself bypasses setupDialog. Overriding setupDialog serves
     * showLoading callers as well.
     */
    fun showLoading() {
        setupDialog()
    }

    /**
     * The transfer presenters call this on both the success path and the error path after
     * showLoading.
     */
    fun hideLoading() {
        dismissDialog()
    }

    fun setupDialog() {}

    fun dismissDialog() {}

    /**
     * An integer message passes through two hops, showMessageRes and then showMessageById.
     * Overriding any step skips the steps after it.
     */
    fun showMessage(resId: Int) {
        showMessageRes(resId)
    }

    fun showMessageRes(resId: Int) {
        showMessageById(resId)
    }

    fun showMessageById(resId: Int) {}

    /**
     * A string message ends at showMessage2, the same place showAlertMessage reaches, so the two
     * look alike unless one of them is overridden.
     */
    fun showMessage(message: String) {
        showMessage2(message)
    }

    fun onLoginRequested(comebackToThisActivityAfterLogin: Boolean) = showMustLoginDialog(comebackToThisActivityAfterLogin)

    // Messages and errors
    fun showMessage2(message: String) {}
    fun showMessage3(message: String) {}
    fun showMessage5(message: String) {}
    /**
     * showInfoRes forwards here, while showErrorRes goes to showErrorResource; the pairing follows
     * the forwarding, not the names.
     */
    fun showErrorFromResource(errorMessageRes: Int) {}
    fun showErrorResource(errorMessageRes: Int) {}
    fun showErrorDialog(error: String, code: String) {}
    fun showNoInternetDialog() {}
    /**
     * hideProgress ends here, not at dismissDialog; the loading dialog is closed through
     * hideLoading.
     */
    fun hideKeyboard() {}

    // Transaction results
    fun showTransactionResult(transaction: Transaction?) {}
    /**
     * onTransactionSelected reaches showTransactionResult; neither showTransactionDialog overload
     * has a forwarder here.
     */
    fun showTransactionDialog(transaction: Transaction?) {}
    fun showTransactionDialog(mTransaction: Transaction?, dataList: ArrayList<DetailRow>) {}
    fun showRemoveTransactionDialog(identifier: String) {}
    fun downloadTicket(transaction: Transaction?) {}
    /**
     * This two-argument overload is reached from onTransactionLinked. The one-argument overload is
     * separate, and nothing here forwards to it.
     */
    fun downloadTicket(transaction: Transaction, linkResponse: RefundUrlResponse?) {}
    fun downloadWithPermission(identifier: String) {}
    fun openPdf(identifier: String, url: String?) {}
    fun openBillActivity(mTransaction: Transaction?) {}
    fun takeScreenshot(view: View?, persianDescription: String?) {}

    // Invoices before a payment
    fun showThirdPartyDetail(requestThirdParty: ThirdPartyRequest, paymentResult: PaymentResponse?, setting: PaymentSetting) {}
    /**
     * The two overloads are told apart by request type. onChargeRequest reaches the ChargeRequest
     * one and onPaymentRequestBody reaches the PaymentRequestBody one. Kotlin picks by the static
     * argument type.
     */
    fun showPurchaseDetail(request: ChargeRequest, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showPurchaseDetail(requestBody: PaymentRequestBody, result: PaymentResponse?, setting: PaymentSetting) {}
    /**
     * onBillPayment reaches this four-argument overload, and showBillInfoDetail reaches the
     * two-argument one, which takes no payment result or setting.
     */
    fun showBillDetail(request: BillPaymentRequest, billInfo: BillInfo?, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showBillDetail(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?) {}
    fun showNetPackageDetail(request: NetPackageTransactionRequest, result: PaymentResponse?, setting: PaymentSetting) {}
    /**
     * onBillInfoDetail lands here rather than in showBillDetail, although both take a
     * BillTransactionRequest with bill info.
     */
    fun showPurchaseBottomSheet(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showQueuedRequest(request: WithdrawalRequest, result: WithdrawalResponse?) {}
    /**
     * Each invoice takes the user's PaymentSetting, which carries the credit auto-pay, in-app
     * browser and fingerprint flags.
     */
    fun showFlightPurchaseDetail(request: BookingRequest, flightInfo: FlightInfo, paymentResult: PaymentResponse?, setting: PaymentSetting) {}
    fun showInsurancePurchaseDetail(request: PurchaseRequest, myInsuranceItem: MyInsuranceItem, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showInsuranceDetail(request: PurchaseRequest, myInsuranceItem: MyInsuranceItem, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showInsuranceDetailSheet(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) {}
    fun showBodyInsuranceInfo(mPurchaseRequest: PurchaseRequest, addCreditInvoices: PaymentResponse?, payLevel: PaymentSetting) {}
    fun showAddCreditInvoice(request: AddCreditRequest, paymentUrlResponse: PaymentResponse?, payLevel: PaymentSetting) {}
    fun showTopUpInvoice(request: MobileTopUpTransactionRequest, paymentUrlResponse: PaymentResponse?, setting: PaymentSetting) {}

    // Payment and navigation
    fun openMplActivity(mplTokenResponse: MplTokenResponse?) {}
    fun openUrl(url: String, isInAppBrowser: Boolean) {}
    /**
     * showCreditRequired forwards here, passing the amount as a string without parsing it.
     */
    fun openWallet(creditNeedsToIncrease: String) {}
    fun openIdentityVerification() {}
    fun showMustLoginDialog(comebackToThisActivityAfterLogin: Boolean) {}
    /**
     * onDismiss ends here and onCancel ends at onSessionEnded, so these generic names carry
     * session events.
     */
    fun openAuthOnTokenExpire() {}
    fun onSessionEnded() {}
    fun showRoleChangeDialog(newRoleName: String, oldRoleName: String) {}
    fun updateWidgets() {}
    /**
     * onServiceResult forwards here, and the response may be null.
     */
    fun onUserInfoReceived(result: UserInfoResponse?) {}
    fun onPhoneNumberSelected(userPhoneNumber: UserPhoneNumber, position: Int) {}

    // The names BaseFragment answers under; each hands on to the name BaseActivity implements
    fun showInfoMessage(message: String) = showMessage3(message)
    fun showAlertMessage(message: String) = showMessage2(message)
    fun showErrorRes(resId: Int) = showErrorResource(resId)
    fun showInfoRes(resId: Int) = showErrorFromResource(resId)
    /**
     * The code is a string and reaches showErrorDialog unchanged.
     */
    fun onRequestError(error: String, code: String) = showErrorDialog(error, code)
    fun hideProgress() = hideKeyboard()
    fun onTransactionSelected(transaction: Transaction?) = showTransactionResult(transaction)
    fun onTransactionLinked(transaction: Transaction, linkResponse: RefundUrlResponse?) = downloadTicket(transaction, linkResponse)
    fun openWebView(identifier: String, url: String?) = openPdf(identifier, url)
    /**
     * This has no target, so it does nothing unless overridden.
     */
    fun onLogout() {}
    fun onRefresh() = updateWidgets()
    fun onDismiss() = openAuthOnTokenExpire()
    fun onCancel() = onSessionEnded()
    fun onRoleChanged(newRoleName: String, oldRoleName: String) = showRoleChangeDialog(newRoleName, oldRoleName)
    fun onServiceResult(result: UserInfoResponse?) = onUserInfoReceived(result)
    fun showCreditRequired(creditNeedToIncrease: String) = openWallet(creditNeedToIncrease)
    /**
     * Answers false for every text unless the screen overrides it.
     */
    fun checkText(text: String): Boolean = false
    fun forwardRequestResult(request: WithdrawalRequest, result: WithdrawalResponse?) = showQueuedRequest(request, result)
    fun onChargeRequest(request: ChargeRequest, result: PaymentResponse?, setting: PaymentSetting) = showPurchaseDetail(request, result, setting)
    fun onThirdPartyRequest(requestThirdParty: ThirdPartyRequest, result: PaymentResponse?, setting: PaymentSetting) = showThirdPartyDetail(requestThirdParty, result, setting)
    fun onPaymentUrlRequest(request: AddCreditRequest, paymentUrlResponse: PaymentResponse?, setting: PaymentSetting) = showAddCreditInvoice(request, paymentUrlResponse, setting)
    fun onPaymentRequestBody(requestBody: PaymentRequestBody, result: PaymentResponse?, setting: PaymentSetting) = showPurchaseDetail(requestBody, result, setting)
    fun onMobileTopUp(request: MobileTopUpTransactionRequest, paymentUrlResponse: PaymentResponse?, setting: PaymentSetting) = showTopUpInvoice(request, paymentUrlResponse, setting)
    fun onTransferRequest(request: NetPackageTransactionRequest, result: PaymentResponse?, setting: PaymentSetting) = showNetPackageDetail(request, result, setting)
    fun showBillInfoDetail(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?) = showBillDetail(request, billInfo)
    fun onBillInfoDetail(request: BillTransactionRequest, billInfo: BillInquiryResponse.BillInfo?, result: PaymentResponse?, setting: PaymentSetting) = showPurchaseBottomSheet(request, billInfo, result, setting)
    fun showFlightDetail(request: BookingRequest, flightInfo: FlightInfo, result: PaymentResponse?, setting: PaymentSetting) = showFlightPurchaseDetail(request, flightInfo, result, setting)
    /**
     * Four PurchaseRequest entries reach four different screens. Two take a MyInsuranceItem and
     * two, onPaymentRequest and onTransactionRequest, do not. Entries of the same shape differ
     * only in name, so the method the caller picks decides the screen.
     */
    fun onInsuranceRequest(request: PurchaseRequest, myInsuranceItem: MyInsuranceItem, result: PaymentResponse?, setting: PaymentSetting) = showInsurancePurchaseDetail(request, myInsuranceItem, result, setting)
    fun onInsuranceItemRequest(request: PurchaseRequest, myInsuranceItem: MyInsuranceItem, result: PaymentResponse?, setting: PaymentSetting) = showInsuranceDetail(request, myInsuranceItem, result, setting)
    fun onPaymentRequest(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) = showInsuranceDetailSheet(request, result, setting)
    fun onTransactionRequest(request: PurchaseRequest, result: PaymentResponse?, setting: PaymentSetting) = showBodyInsuranceInfo(request, result, setting)
    /**
     * Uses the four-argument showBillDetail with the inquiry package's BillInfo, not
     * BillInquiryResponse.BillInfo.
     */
    fun onBillPayment(request: BillPaymentRequest, billInfo: BillInfo?, result: PaymentResponse?, setting: PaymentSetting) = showBillDetail(request, billInfo, result, setting)
}
