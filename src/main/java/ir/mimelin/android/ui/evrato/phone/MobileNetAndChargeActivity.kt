/*
 * Builds a top-up form in code: a mobile field, an amount field, a pay button and a status line.
 * Each tap turns the inputs into a direct top-up request for the presenter. The operator comes
 * from ChargeKind.fromText on the typed number. No match, or MOKHABERAT, stops with an
 * invalid-number message before anything is sent.
 */
package ir.mimelin.android.ui.evrato.phone

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.bills.type.ChargeKind
import app.model.user.UserPhoneNumber
import app.util.toEnglishDigits
import dagger.android.AndroidInjection
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.MobileTopUpTransactionRequest
import ir.mimelin.android.ui.base.view.PresenterActivity

/**
 * Direct top-up of a mobile number: the operator is read from the number, and the presenter asks
 * transaction/mobile/topup for the invoice, which this screen shows and pays as BaseActivity does.
 */
class MobileNetAndChargeActivity : PresenterActivity() {

    /**
     * Holds the validation message; it is blanked once a number passes.
     */
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so screenPresenter's dependencies exist before the
        // base screen starts.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val mobile = EditText(this).apply { id = R.id.bills_topup_mobile; setHint(R.string.hint_enter_mobile_number); inputType = InputType.TYPE_CLASS_PHONE }
        val amount = EditText(this).apply { id = R.id.bills_topup_amount; setHint(R.string.amount_rial); inputType = InputType.TYPE_CLASS_NUMBER }
        status = TextView(this).apply { id = R.id.bills_topup_status }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(mobile)
            addView(amount)
            addView(Button(context).apply {
                id = R.id.bills_topup_pay
                setText(R.string.top_up)
                // The field values are read at tap time, not when the form is built.
                setOnClickListener { topUp(mobile.text.toString(), amount.text.toString()) }
            })
            addView(status)
        })
    }

    private fun topUp(number: String, priceRial: String) {
        val operator = ChargeKind.fromText(number)
        // MOKHABERAT is rejected here even though fromText recognizes it.
        if (operator == null || operator == ChargeKind.MOKHABERAT) {
            status.setText(R.string.the_mobile_number_you_entered_is_not_valid)
            return
        }
        // Clears an earlier error so it does not stay beside a request that is being sent.
        status.text = ""
        // The number goes through toEnglishDigits and then loses its spaces. The amount is passed
        // as typed, the request is marked direct, and the charge type is NORMAL.
        val request = MobileTopUpTransactionRequest(operator = operator.value, mobile = UserPhoneNumber(phoneNumber = number.toEnglishDigits().replace(" ", "")),
            priceRial = priceRial, isDirect = true, type = ChargeKind.ChargeKindEntry.NORMAL.value)
        screenPresenter.sendMobileTopUp(request)
    }
}
