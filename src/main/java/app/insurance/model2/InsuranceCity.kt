/*
 * Describes one city as an InsuranceItem, with an optional delivery schedule nested in it. Its
 * fields are declared in the class body rather than the constructor. Gson fills them by key name,
 * and any key missing from the JSON keeps its initializer value.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceCity : Serializable, InsuranceItem() {
    @SerializedName("id")
    val cityId: Int = 0

    @SerializedName("name")
    val cityName: String = ""

    /**
     * provinceID has no accessor; it is only compared, hashed and printed.
     */
    @SerializedName("provinceId")
    private val provinceID: Int = 0

    @SerializedName("deliveryTimeResponse")
    val deliveryTime: InsuranceDeliveryTime? = null

    override fun getId(): Int {
        return cityId
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getTitle(): String {
        return cityName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceCity) return false

        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (provinceID != other.provinceID) return false
        if (deliveryTime != other.deliveryTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + cityName.hashCode()
        result = 31 * result + provinceID
        // deliveryTime is nullable; Kotlin's hashCode extension on a nullable receiver yields 0
        // for null, so a city without a schedule still hashes.
        result = 31 * result + deliveryTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceCity(id=$cityId, name=$cityName, provinceID=$provinceID, deliveryTimeResponse=$deliveryTime)"
    }


}
