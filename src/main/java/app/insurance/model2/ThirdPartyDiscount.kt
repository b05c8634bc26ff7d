/*
 * Adapts a discount option from JSON into a DetailRows.InsuranceItem.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName

import app.ui.widget.DetailRows
import java.io.Serializable

/**
 * The JSON key "title" is read into titlex, and getItemTitle returns that value unchanged.
 */
data class ThirdPartyDiscount(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("title")
        val titlex: String = "",

        @SerializedName("month")
        val month: Int? = null

) : DetailRows.InsuranceItem(), Serializable {

    override fun getItemId(): Int = id

    override fun getItemDescription(): String = ""

    override fun getItemTitle(): String = titlex
}
