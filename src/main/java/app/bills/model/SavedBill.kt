/*
 * Describes a bill the user saved, deserialized from JSON, and maps its billType string to display
 * resources and an identifier. Each mapping compares billType with the string value of a BillType
 * entry, so an unrecognised type falls through to a neutral result. The identifier comes from
 * whichever nested UserBillInfo section matches the type. The sealed event type wraps either a
 * bill to save or a clear-all signal.
 */
package app.bills.model

import app.bills.type.BillType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ir.mimelin.android.R

data class SavedBill(
    @SerializedName("billType") val billType: String = "",
    @SerializedName("identifier") val identifier: String = "",
    @SerializedName("billTitle") val billTitle: String = "",
    @SerializedName("billTypePersian") private val billTypePersian: String = "",
    @SerializedName("info") val info: UserBillInfo? = null
) : Serializable {

    // no-op
    fun setPosition(position: Int) {}

    /**
     * Water and electricity share one string resource; any unmatched type returns 0 rather than a
     * resource ID.
     */
    fun getTypeLabelResId(): Int {
        return when (billType) {
            BillType.WATER.getValue(), BillType.ELECTRICITY.getValue() -> R.string.row_card_pan
            BillType.GAS.getValue() -> R.string.saved_bill_gas
            BillType.MOBILE.getValue() -> R.string.saved_bill_mobile
            BillType.LANDLINE.getValue() -> R.string.saved_bill_landline
            BillType.TICKET.getValue() -> R.string.saved_bill_ticket
            BillType.MUNICIPALITY.getValue() -> R.string.saved_bill_municipality
            else -> 0
        }
    }

    /**
     * Municipality has no icon here and, like unknown types, yields 0.
     */
    fun getIconResId(): Int {
        return when (billType) {
            BillType.WATER.getValue() -> R.drawable.ic_saved_bill_water
            BillType.ELECTRICITY.getValue() -> R.drawable.ic_saved_bill_electricity
            BillType.GAS.getValue() -> R.drawable.ic_saved_bill_gas
            BillType.MOBILE.getValue() -> R.drawable.ic_saved_bill_mobile
            BillType.LANDLINE.getValue() -> R.drawable.ic_saved_bill_landline
            BillType.TICKET.getValue() -> R.drawable.ic_saved_bill_ticket
            else -> 0
        }
    }

    /**
     * Reads only the info section for this type; for example, a GAS bill returns
     * info.gas.subscriptionCode. A null info, a null section, municipality or an unknown type all
     * give an empty string.
     */
    fun getBillIdentifier(): String {
        return when (billType) {
            BillType.WATER.getValue() -> info?.water?.billId ?: ""
            BillType.ELECTRICITY.getValue() -> info?.electricity?.billId ?: ""
            BillType.GAS.getValue() -> info?.gas?.subscriptionCode ?: ""
            BillType.MOBILE.getValue() -> info?.phone?.phoneNumber ?: ""
            BillType.LANDLINE.getValue() -> info?.landline?.phoneNumber ?: ""
            BillType.TICKET.getValue() -> info?.ticket?.carCardNumber ?: ""
            BillType.MUNICIPALITY.getValue() -> ""
            else -> ""
        }
    }

    /**
     * Same lookup as getBillIdentifier, prefixed with a fixed label; a missing value shows as a
     * dash, while municipality and unknown types get an empty string.
     */
    fun getIdentifierLabel(): String {
        return when (billType) {
            BillType.WATER.getValue() -> "شناسه: ${info?.water?.billId ?: "-"}"
            BillType.ELECTRICITY.getValue() -> "شناسه: ${info?.electricity?.billId ?: "-"}"
            BillType.GAS.getValue() -> "شناسه: ${info?.gas?.subscriptionCode ?: "-"}"
            BillType.MOBILE.getValue() -> "شماره: ${info?.phone?.phoneNumber ?: "-"}"
            BillType.LANDLINE.getValue() -> "شماره: ${info?.landline?.phoneNumber ?: "-"}"
            BillType.TICKET.getValue() -> "شناسه: ${info?.ticket?.carCardNumber ?: "-"}"
            else -> ""
        }
    }

    /**
     * Carries either one bill to save or a request to clear all saved bills.
     */
    sealed class SavedBillEvent {
        class SaveBill(val savedBill: SavedBill) : SavedBillEvent()
        object ClearSavedBills : SavedBillEvent()
    }
}
