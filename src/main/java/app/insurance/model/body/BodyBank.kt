/*
 * One bank from the bank list reply, shown as an InsuranceItem labelled by its name with an empty
 * subtitle.
 */
package app.insurance.model.body

import app.ui.detailrows.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BodyBank(
    @SerializedName("id")   val id: Int = 0,
    @SerializedName("name") val name: String = ""
) : InsuranceItem(), Serializable {
    override fun getItemId(): Int = id
    override fun getItemSubtitle(): String = ""
    override fun getItemLabel(): String = name
}
