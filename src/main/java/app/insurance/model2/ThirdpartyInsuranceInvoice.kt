/*
 * Holds one insurance quote decoded by Gson, where each field reads the JSON key named in its
 * annotation. Because every constructor parameter has a default, a missing key keeps that default
 * rather than being left unset. The class is Serializable, so a quote can be passed along with the
 * price and duration the user picks.
 */
package app.insurance.model2

import app.insurance.model.ObligationCeil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdpartyInsuranceInvoice(
    @SerializedName("id") private val id: Int = 0,
    @SerializedName("companyName") val companyName: String = "",
    @SerializedName("iconUrl") val iconUrl: String = "",
    @SerializedName("totalPenaltyToman") val totalPenaltyToman: Int = 0,
    @SerializedName("dayPenaltyCounts") val dayPenaltyCounts: Int = 0,
    @SerializedName("penaltyPerDayToman") val penaltyPerDayToman: Int = 0,
    @SerializedName("satisfaction") val satisfaction: Int = 0,
    @SerializedName("portion") val portion: Int = 0,
    @SerializedName("complaint") val complaint: Int = 0,
    @SerializedName("branch") val branch: Int = 0,
    @SerializedName("discount") private val discount: Int = 0,
    @SerializedName("discountTitle") private val discountTitle: String? = "",
    @SerializedName("description") private val description: String = "",
    @SerializedName("giftTitle") private val giftTitle: String = "",
    @SerializedName("hasGift") private val hasGift: Boolean = false,
    @SerializedName("installments") val installments: ArrayList<Installment> = ArrayList(),
    @SerializedName("prices") val prices: ArrayList<Prices> = ArrayList(),
    @SerializedName("thirdPartyCover") private val obligationCeil: ObligationCeil? = null
) : Serializable {

    /**
     * These two properties sit outside the constructor, so data-class equality, hashCode and
     * toString ignore them, and copy() resets both to null.
     */
    @SerializedName("selectedPrice")
    var selectedPrice: Prices? = null

    @SerializedName("selectedDuration")
    var selectedDuration: InsuranceValidityDuration? = null
}
