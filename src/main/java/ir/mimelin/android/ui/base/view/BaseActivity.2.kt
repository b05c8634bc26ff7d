package ir.mimelin.android.ui.base.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.core.common.data.remote.model.bill.inquiry.BillInquiryResponse
import app.insurance.model2.MyInsuranceItem
import transaction.api.BaseBillRequest
import transaction.api.PaymentResponse
import transaction.api.PurchaseRequest
import app.core.common.data.remote.settings.PaymentSetting
import app.core.common.ui.base.presenter.BasePresenter
import app.ui.base.fragment.MvpView
import app.core.common.ui.sheet.DetailRows
import app.core.common.ui.sheet.DialogCallbacks
import app.core.common.ui.sheet.MessageDialog
import app.core.common.ui.sheet.ShareSheet
import app.core.common.util.convertTimeStampToDateTime
import app.core.common.util.getRegularTypeface
import com.google.android.material.snackbar.Snackbar
import external.service.client.config.ServiceConfig
import ir.mimelin.android.R
import ir.mimelin.android.ui.useful.PurchaseDetailBottomSheet

abstract class BaseActivity : AppCompatActivity(), MvpView,
    PurchaseDetailBottomSheet.PurchaseDetailListener, MessageDialog.BottomSheetListener,
    DialogCallbacks.SelectionListener, ShareSheet.ShareListener {
    var snackbar: Snackbar? = null
    var enabled = false
    var paymentSetting: PaymentSetting? = null
    var presenter: BasePresenter<*>? = null
    var request: BaseBillRequest? = null
    var billInquiryResponse: BillInquiryResponse? = null
    var paymentResult: PaymentResponse? = null
    var serviceConfig: ServiceConfig? = null


    /**
     * Action run when the custom snackbar button is tapped.
     */
    interface Callback {
        fun onAction()
    }

    fun showSnackbar(
        message: String,
        buttonTitle: Int = 0,
        c: Callback? = null
    ) {
        // Only one snackbar shows at a time. While one is visible, a new message is dropped rather
        // than queued or replacing it.
        if (snackbar?.isShown == true) return

        // The snackbar is anchored to the activity's root content view, so any subclass layout can
        // host it.
        snackbar = Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG)

        (snackbar?.view as Snackbar.SnackbarLayout).apply {

            layoutParams = (layoutParams as FrameLayout.LayoutParams)

            // Remove all the views from the base snack bar layout and add our custom view
            removeAllViews()

            // Inflate our custom view to replace the SnackBar base layout
            val customView = View.inflate(
                this@BaseActivity,
                R.layout.custom_snakbar,
                null
            )

            val customButton: TextView = customView.findViewById(R.id.customButton)
            val customMessage: TextView = customView.findViewById(R.id.customMessage)
            customMessage.text = message
            // The action button gets text and a click listener only when both a title resource and
            // a callback are given. Otherwise it keeps its layout defaults and does nothing when
            // tapped.
            if (buttonTitle != 0 && c != null) {
                customButton.setText(buttonTitle)
                customButton.setOnClickListener {
                    c.onAction()
                    getSnackbar(this@BaseActivity)?.dismiss()
                }
            }
            customMessage.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.colorWhite))
            customButton.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.brand_primary))
            customButton.typeface = getRegularTypeface(this@BaseActivity)
            customMessage.typeface = getRegularTypeface(this@BaseActivity)
            // Add the view to the Snack bar's layout
            addView(customView, 0)
        }
        snackbar?.show()
    }


    override fun showInsurancePurchaseDetail(
        request: PurchaseRequest,
        myInsuranceItem: MyInsuranceItem,
        result: PaymentResponse?,
        setting: PaymentSetting
    ) {
        // These overwrite any earlier bill or purchase state kept on the activity, so only the
        // latest purchase detail is held.
        this.paymentResult = result
        this.request = request
        this.paymentSetting = setting
        val bottomSheet = PurchaseDetailBottomSheet(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(getString(R.string.title_invoice))
        // With no presenter attached, the wallet is treated as disabled.
        bottomSheet.setPaymentResult(result, presenter?.isWalletEnabled() ?: false)
        // A null result makes the sheet non-shareable and hides the notice, passing empty title
        // and text.
        bottomSheet.setShareable(result?.paymentInfo()?.isShareable() ?: false)
        bottomSheet.setNotice(
            result?.paymentInfo()?.hasNotice() ?: false,
            result?.paymentInfo()?.noticeTitle() ?: "",
            result?.paymentInfo()?.noticeText() ?: ""
        )

        // The invoice is read-only, so its rows cannot be edited.
        bottomSheet.setEditable(false)
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_company_policy_number),
                value = myInsuranceItem.policyNumber()
            )
        )
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_duration),
                value = myInsuranceItem.duration()
            )
        )
        // The expiry timestamp is shown as a formatted date in the secondary value slot.
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_expire_date),
                hasSecondaryValue = true,
                secondaryValue = convertTimeStampToDateTime(myInsuranceItem.expireDate())
            )
        )
        // The row is flagged as an amount so the sheet can format it as money.
        bottomSheet.addRow(
            DetailRows.DetailRow(
                getString(R.string.title_amount),
                value = myInsuranceItem.amount().toString(),
                isAmount = true
            )
        )
        bottomSheet.show()
    }

}
