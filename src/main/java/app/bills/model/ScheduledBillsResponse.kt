/*
 * Gson model listing scheduled bills as BillWater entries under data.bills; data stays null if
 * absent, and the success flag is private.
 */
package app.bills.model

import app.bill.model.BillWater
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScheduledBillsResponse : SerializableModel(), Serializable {

    @SerializedName("success") private val success: Boolean = false

    @SerializedName("data") val data: ScheduledBillsData? = null

    class ScheduledBillsData : Serializable {
        @SerializedName("bills") val bills: ArrayList<BillWater> = arrayListOf()
    }
}
