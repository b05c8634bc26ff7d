package app.insurance.model.body

import app.insurance.model2.Installment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * فاکتور بیمه بدنه
 */
data class BodyInsuranceInvoice(
    @SerializedName("id")                   val id: Int = 0,
    @SerializedName("companyName")          val companyName: String = "",
    @SerializedName("iconUrl")              val iconUrl: String = "",
    @SerializedName("satisfaction")         val satisfaction: Int = 0,
    @SerializedName("portion")              val portion: Int = 0,
    @SerializedName("complaint")            val complaint: Int = 0,
    @SerializedName("branch")               val branch: Int = 0,
    @SerializedName("discount")             val discount: Int = 0,
    @SerializedName("discountTitle")        val discountTitle: String = "",
    @SerializedName("description")          val description: String = "",
    @SerializedName("giftTitle")            val giftTitle: String = "",
    @SerializedName("hasGift")              val hasGift: Boolean = false,
    @SerializedName("priceToman")           val priceToman: Int = 0,
    @SerializedName("finalPriceToman")      val finalPriceToman: Int = 0,
    @SerializedName("installmentPriceToman") val installmentPriceToman: Int = 0,
    @SerializedName("installments")         val installments: ArrayList<Installment> = arrayListOf()
) : Serializable {
    // Share of the base price taken off in the final price, in percent
    val discountPercent: Int
        get() = ((priceToman - finalPriceToman).toFloat() / priceToman * 100).toInt()
}
