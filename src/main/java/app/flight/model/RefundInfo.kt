/*
 * Holds the refund status of a departure leg as read from JSON: whether it was refunded, the
 * refund number and payment type, two forms of the refund state, the modification time as text,
 * and a unique key. Gson fills the fields by reflection, but they are private, so other code sees
 * them only through equals, hashCode and toString. Every field defaults to false or the empty
 * string, so a missing JSON key leaves a blank value rather than a null.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Departure(
    @SerializedName("isRefunded")
    private val isRefunded: Boolean = false,
    @SerializedName("refundNumber")
    private val refundNumber: String = "",
    @SerializedName("refundPaymentType")
    private val refundPaymentType: String = "",
    @SerializedName("refundState")
    private val refundState: String = "",
    @SerializedName("persianState")
    private val persianState: String = "",
    @SerializedName("modifyDate")
    private val modifyDate: String = "",
    @SerializedName("refundUniqueKey")
    private val refundUniqueKey: String = ""

) : Serializable {

    /**
     * Compares all seven fields, so two refunds with the same number but a different state or
     * modification time are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Departure) return false
        if (isRefunded != other.isRefunded) return false
        if (refundNumber != other.refundNumber) return false
        if (refundPaymentType != other.refundPaymentType) return false
        if (refundState != other.refundState) return false
        if (persianState != other.persianState) return false
        if (modifyDate != other.modifyDate) return false
        if (refundUniqueKey != other.refundUniqueKey) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag starts the hash as 1 or 0; each string is then folded in with factor 31, in the
        // same order as equals checks them.
        var result = if (isRefunded) 1 else 0
        result = 31 * result + refundNumber.hashCode()
        result = 31 * result + refundPaymentType.hashCode()
        result = 31 * result + refundState.hashCode()
        result = 31 * result + persianState.hashCode()
        result = 31 * result + modifyDate.hashCode()
        result = 31 * result + refundUniqueKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "Departure(isRefunded=$isRefunded, refundNumber=$refundNumber, refundPaymentType=$refundPaymentType, refundState=$refundState, persianState=$persianState, modifyDate=$modifyDate, refundUniqueKey=$refundUniqueKey)"
    }


}
