/*
 * Gson model for a bill-history response: data.bills holds BillHistoryItem entries and starts as
 * an empty list, while data itself may be null and success stays private.
 */
package app.bills.model

import app.bill.model.BillHistoryItem
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillHistoryResponse : SerializableModel(), Serializable {

    @SerializedName("success") private val success: Boolean = false

    @SerializedName("data") val data: BillHistoryData? = null

    class BillHistoryData : Serializable {
        @SerializedName("bills") val bills: ArrayList<BillHistoryItem> = arrayListOf()
    }
}
