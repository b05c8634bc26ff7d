/*
 * Gson-mapped region record holding its cities, exposed to shared list code through InsuranceItem
 * by mapping id and name to the item id and title. Because every constructor parameter has a
 * default, JSON fields that are absent keep those defaults.
 */
package app.insurance.model2

import app.common.list.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsuranceZone(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("code")
    val code: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("capital")
    val capital: String = "",

    @SerializedName("cities")
    val cities: ArrayList<InsuranceCity> = arrayListOf(),
) : InsuranceItem(), Serializable {

    override val itemId: Int get() = id

    /**
     * A zone has no image, so list code always receives an empty URL here.
     */
    override val itemImageUrl: String get() = ""

    override val itemTitle: String get() = name
}
