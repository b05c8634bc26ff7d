/*
 * One discount option from the discount list reply, shown as an InsuranceItem labelled by its
 * title with no subtitle.
 */
package app.insurance.model.body

import app.ui.detailrows.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BodyDiscount(
    @SerializedName("id")    val id: Int = 0,
    @SerializedName("title") val titlex: String = "",
    @SerializedName("month") val month: Int? = null
) : InsuranceItem(), Serializable {
    override fun getItemId(): Int = id
    override fun getItemSubtitle(): String = ""
    override fun getItemLabel(): String = titlex
}
