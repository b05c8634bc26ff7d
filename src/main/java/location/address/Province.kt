/*
 * Province model decoded by Gson that also acts as an InsuranceItem, so provinces can be shown as
 * selectable rows.
 */
package location.address

import com.google.gson.annotations.SerializedName
import app.main.insurance.ui.adapter.detailrows.InsuranceItem

/**
 * مدل استان
 */
data class Province(
    @SerializedName("provinceName")
    val provinceName: String = "",
    @SerializedName("countryName")
    private val countryName: String = "",
    @SerializedName("provinceCode")
    val provinceCode: Int = 0,
    @SerializedName("countryCode")
    private val countryCode: Int = 0
) : InsuranceItem(), java.io.Serializable {

    /**
     * Code and name map to the province's code and name, and description is always empty; the
     * country fields stay private.
     */
    override val code: Int get() = provinceCode
    override val name: String get() = provinceName
    override val description: String get() = ""
}
