/*
 * Bundles the schedule that InsuranceCity holds as deliveryTime: regular delivery days, optional
 * visit days, and whether express delivery is offered and at what amount. Each day in turn holds
 * InsuranceDayTimes slots, which gives a three-level nesting.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceDeliveryTime(
    @SerializedName("title")
    private val titlex: String = "",
    @SerializedName("expressAmountToman")
    val expressAmount: Int = 0,
    @SerializedName("isExpressAvailable")
    val expressAvailable: Boolean = false,
    @SerializedName("deliveryDays")
    val deliveryDays: ArrayList<InsuranceDeliveryDay> = ArrayList(),
    @SerializedName("visitDays")
    val visitDays: ArrayList<InsuranceDeliveryDay>? = ArrayList()
) : Serializable, InsuranceItem() {

    /**
     * The id is fixed at 0 for every instance, so it cannot tell two schedules apart; equals
     * compares the fields instead.
     */
    override fun getId(): Int {
        return 0
    }

    override fun getTitle(): String {
        return titlex
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceDeliveryTime) return false
        if (titlex != other.titlex) return false
        if (expressAmount != other.expressAmount) return false
        if (expressAvailable != other.expressAvailable) return false
        if (deliveryDays != other.deliveryDays) return false
        // visitDays may be null while deliveryDays may not; two null visit lists compare as equal.
        if (visitDays != other.visitDays) return false
        return true
    }

    override fun hashCode(): Int {
        var result = titlex.hashCode()
        result = 31 * result + expressAmount
        // the flag hashes as 1 or 0
        result = 31 * result + (if (expressAvailable) 1 else 0)
        result = 31 * result + deliveryDays.hashCode()
        // A null visitDays list contributes 0 through the elvis fallback.
        result = 31 * result + (visitDays?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InsuranceDeliveryTime(titlex=$titlex, expressAmount=$expressAmount, expressAvailable=$expressAvailable, deliveryDays=$deliveryDays, visitDays=$visitDays)"
    }


}
