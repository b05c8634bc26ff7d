/*
 * Groups Ticket entries with Rial and Toman totals and a plate number; every field has a default,
 * so absent JSON keys keep it.
 */
package app.bill.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BillTicketsInfo(
    @SerializedName("totalRial")
    val totalRial: Int = 0,
    @SerializedName("totalToman")
    val totalToman: Int = 0,
    @SerializedName("plateNumber")
    val plateNumber: String = "",
    @SerializedName("tickets")
    val tickets: ArrayList<Ticket> = arrayListOf()
) : Serializable
