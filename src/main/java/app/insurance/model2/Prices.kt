/*
 * Gson-mapped price option in toman, with the discount percent derived from the list price and the
 * final price.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Prices(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val titlex: String = "",
    @SerializedName("priceToman")
    val priceToman: Int = 0,
    @SerializedName("finalPriceToman")
    val finalPriceToman: Int = 0,
    @SerializedName("coverToman")
    val coverToman: Int = 0,
    @SerializedName("installmentPriceToman")
    val installmentPriceToman: Int = 0,
) : Serializable {
    /**
     * Float division truncated toward zero. For 200000 down to 150000 this gives 25, and for 3
     * down to 2 it gives 33. A priceToman of 0 makes the quotient NaN, which converts to 0, or
     * infinite, which converts to an Int bound.
     */
    val discountPercent: Int
        get() = ((priceToman - finalPriceToman).toFloat() / priceToman * 100).toInt()
}
