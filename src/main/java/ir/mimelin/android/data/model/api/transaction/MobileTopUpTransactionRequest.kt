/*
 * Describes a mobile top-up purchase and derives from it a display title, a toman amount, a
 * transfer-status label and a string map of request fields. isDirect drives both getTitle and
 * getMapData: direct purchases take their title from type and add type and mobile to the map,
 * while other purchases use the top-up title with the operator name. The labels are read as string
 * resources through Base.get().
 */
package ir.mimelin.android.data.model.api.transaction

import androidx.annotation.Keep
import ir.mimelin.android.Base
import ir.mimelin.android.R
import app.bills.type.ChargeKind
import transaction.api.BaseBillRequest
import app.model.user.UserPhoneNumber
import app.util.toEnglishDigits

@Suppress("CanBeParameter")
@Keep
data class MobileTopUpTransactionRequest(

        var operator: String? = "",
        var mobile: UserPhoneNumber? = null,
        var priceRial: String = "",
        var transferredTo: String = "",
        var isDirect: Boolean = false,
        var type: String? = "",
        var themeId: Int = R.style.transaction_green_theme,
        var isFCM: Boolean = false

) : BaseBillRequest() {

    override fun getTitle(): String {
        return if (isDirect) {
            // type is matched against each ChargeKindEntry value; NORMAL appends the operator's
            // Persian name, and any unmatched type, null included, falls back to the internet
            // package title plus two dots.
            when (type) {
                ChargeKind.ChargeKindEntry.AMAZING_IRANCELL.value -> Base.get().getString(ChargeKind.ChargeKindEntry.AMAZING_IRANCELL.chargeTitle)
                ChargeKind.ChargeKindEntry.AMAZING_RIGHTEL.value -> Base.get().getString(ChargeKind.ChargeKindEntry.AMAZING_RIGHTEL.chargeTitle)
                ChargeKind.ChargeKindEntry.LADIES.value -> Base.get().getString(ChargeKind.ChargeKindEntry.LADIES.chargeTitle)
                ChargeKind.ChargeKindEntry.YOUNG.value -> Base.get().getString(ChargeKind.ChargeKindEntry.YOUNG.chargeTitle)
                ChargeKind.ChargeKindEntry.IRANCELL_POSTPAID_BILL.value -> Base.get().getString(ChargeKind.ChargeKindEntry.IRANCELL_POSTPAID_BILL.chargeTitle)
                ChargeKind.ChargeKindEntry.NORMAL.value -> {
                    Base.get().getString(R.string.direct_charge) + " " + ChargeKind.persianName(operator)
                }
                else -> Base.get().getString(R.string.internet_package) + ".."
            }

        } else
            Base.get().getString(R.string.top_up) + " " + ChargeKind.persianName(operator)
    }

    fun priceToman(): String {
        // Integer division by 10 drops the last digit, so "12345" rial gives "1234"; an empty
        // price gives an empty string.
        return if (priceRial.isNotEmpty())
            (priceRial.toInt() / 10).toString()
        else
            ""
    }

    fun transportStatus(): String {
        return if (transferredTo == "")
            "-"
        else
            Base.get().getString(R.string.transport_status_text, ChargeKind.persianName(transferredTo))
    }

    fun getMapData(): MutableMap<String, String?> = HashMap<String, String?>().apply {

        put("operator", operator.orEmpty())
        put("priceRial", priceRial.toEnglishDigits())
        put("isdirect", isDirect.toString())
        // A direct request must carry a non-null type at this point, or the non-null assertion
        // throws.
        if (isDirect) this.put("type", type!!)
        if (transferredTo != "") put("transferredTo", transferredTo)
        if (isDirect) put("mobile", mobile?.phoneNumber?.toEnglishDigits().orEmpty())
    }
}
