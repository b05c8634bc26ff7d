/*
 * Describes one ticket entry as listed in BillTicketsInfo, with a price and a Rial price, bill and
 * payment identifiers, place, date and type details.
 */
package app.bill.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * It is Serializable so that a BillTicketsInfo, which holds Tickets in its list, can itself be
 * serialized.
 */
data class Ticket(
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("priceRial")
    val priceRial: Int = 0,
    @SerializedName("billId")
    val billId: String = "",
    @SerializedName("paymentId")
    val paymentId: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("persianDate")
    val persianDate: String = "",
    @SerializedName("deliveryType")
    val deliveryType: String = "",
    @SerializedName("location")
    val location: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("typeId")
    val typeId: Int = 0
) : Serializable
