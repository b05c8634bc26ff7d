/*
 * Represents one calendar day in a delivery or visit schedule, holding the time slots that can be
 * booked on it. The day is identified by dayId and titled by dayName. It also carries a date
 * string that is compared and printed but has no accessor.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceDeliveryDay(
    @SerializedName("dayName")
    private val dayName: String = "",
    @SerializedName("persianDate")
    private val persianDate: String = "",
    @SerializedName("dayId")
    private val dayId: Int = 0,
    @SerializedName("times")
    val times: ArrayList<InsuranceDayTimes> = ArrayList()
) : Serializable, InsuranceItem() {

    override fun getId(): Int {
        return dayId
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getTitle(): String {
        return dayName
    }

    /**
     * dayIdField and dayNameText return the same values as getId and getTitle.
     */
    val dayIdField: Int
        get() = dayId

    val dayNameText: String
        get() = dayName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceDeliveryDay) return false
        if (dayName != other.dayName) return false
        if (persianDate != other.persianDate) return false
        if (dayId != other.dayId) return false
        // times is compared as an ordered list, so each slot must match by
        // InsuranceDayTimes.equals at the same position.
        if (times != other.times) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayName.hashCode()
        result = 31 * result + persianDate.hashCode()
        result = 31 * result + dayId
        result = 31 * result + times.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceDeliveryDay(dayName=$dayName, persianDate=$persianDate, dayId=$dayId, times=$times)"
    }

}
