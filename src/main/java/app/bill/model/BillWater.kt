/*
 * Models a water bill read from JSON: identifiers, a price and a Rial price, owner and address
 * details, three date strings and titled extra notes. Every parameter has a default, so Kotlin
 * supplies a no-arg constructor and Gson leaves missing keys at these values.
 */
package app.bill.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BillWater(
    @SerializedName("billId")
    val billId: String = "",
    @SerializedName("paymentId")
    val paymentId: String = "",
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("priceRial")
    val priceRial: Int = 0,
    @SerializedName("ownerName")
    val ownerName: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("postalCode")
    val postalCode: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("typeId")
    val typeId: Int = 0,
    @SerializedName("currentDate")
    val currentDate: String = "",
    @SerializedName("previousDate")
    val previousDate: String = "",
    @SerializedName("persianDate")
    val persianDate: String = "",
    @SerializedName("extraInfo")
    val extraInfo: ArrayList<ExtraInfo> = arrayListOf()
) : Serializable {

    /**
     * This nested title and description pair must be Serializable too, or Java serialization of a
     * BillWater with entries in extraInfo fails at runtime.
     */
    data class ExtraInfo(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = ""
    ) : Serializable
}
