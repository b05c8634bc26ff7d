/*
 * Gson-mapped insurer record with its help images, shown in shared list code through
 * InsuranceItem. The item id, image and title come straight from id, iconUrl and companyName.
 */
package app.insurance.model2

import app.common.list.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsureCompany(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("companyName")
    val companyName: String = "",

    @SerializedName("iconUrl")
    val iconUrl: String = "",

    @SerializedName("thirdHelperImages")
    val thirdHelperImages: ArrayList<InsuranceHelpImage> = arrayListOf(),
) : InsuranceItem(), Serializable {

    override val itemId: Int get() = id

    /**
     * Whatever the server sends as iconUrl is passed on unchanged, so an absent field yields an
     * empty string.
     */
    override val itemImageUrl: String get() = iconUrl

    override val itemTitle: String get() = companyName
}
