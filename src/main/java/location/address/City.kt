/*
 * City model decoded by Gson that also serves as an InsuranceItem, so cities can be listed as rows
 * next to other InsuranceItem types.
 */
package location.address

import com.google.gson.annotations.SerializedName
import app.main.insurance.ui.adapter.detailrows.InsuranceItem

/**
 * مدل شهر
 */
data class City(
    @SerializedName("cityCode")
    val cityCode: Int = 0,
    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("provinceName")
    private val provinceName: String = "",
    @SerializedName("provinceCode")
    val provinceCode: Int = 0,
    @SerializedName("countryName")
    private val countryName: String = "",
    @SerializedName("countryCode")
    private val countryCode: Int = 0
) : InsuranceItem(), java.io.Serializable {

    /**
     * Row fields come from the city's own code and name, and description is always empty; the
     * private province and country fields are decoded but not exposed.
     */
    override val code: Int get() = cityCode
    override val name: String get() = cityName
    override val description: String get() = ""
}
