/*
 * Represents one bookable time slot within a delivery day, with a shipping cost and two titles.
 * getTitle returns mainTitle, and hourTitle is public directly. shippingCost is private with no
 * accessor but still counts in equality and hashing.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceDayTimes(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("shippingCost")
    private val shippingCost: Int = 0,
    @SerializedName("mainTitle")
    private val mainTitle: String = "",
    @SerializedName("hourTitle")
    val hourTitle: String = ""
) : Serializable, InsuranceItem() {
    override fun getId(): Int {
        return id
    }


    override fun getIconUrl(): String {
        return ""
    }


    override fun getTitle(): String {
        return mainTitle
    }

    /**
     * dayTimeId and mainTitleText expose the private id and mainTitle under other names, returning
     * the same values as getId and getTitle.
     */
    val dayTimeId: Int
        get() = id

    val mainTitleText: String
        get() = mainTitle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceDayTimes) return false
        if (id != other.id) return false
        if (shippingCost != other.shippingCost) return false
        if (mainTitle != other.mainTitle) return false
        if (hourTitle != other.hourTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For example, id 1 and shippingCost 3 give 31 * 1 + 3 = 34 before the two title hashes
        // are folded in.
        result = 31 * result + shippingCost
        result = 31 * result + mainTitle.hashCode()
        result = 31 * result + hourTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceDayTimes(id=$id, shippingCost=$shippingCost, mainTitle=$mainTitle, hourTitle=$hourTitle)"
    }


}
