/*
 * Adapts a cover option from JSON into a DetailRows.InsuranceItem, so that its formatted amount is
 * the item title and its id is the item id.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName

import app.util.HtmlTextUtils
import app.ui.widget.DetailRows
import java.io.Serializable

data class ThirdPartyCover(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("coverToman")
        val coverToman: Int = 0,

        @SerializedName("description")
        val description: String = "",

        @SerializedName("defaultCover")
        val defaultCover: Boolean = false

) : DetailRows.InsuranceItem(), Serializable {

    override fun getItemId(): Int = id

    override fun getItemDescription(): String = ""

    /**
     * Passes coverToman as a decimal string, for example 5000 as "5000", to formatPrice, then
     * returns that result's toString.
     */
    override fun getItemTitle(): String = HtmlTextUtils.formatPrice(coverToman.toString()).toString()
}
