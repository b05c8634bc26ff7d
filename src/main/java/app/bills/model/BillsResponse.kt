/*
 * Gson model whose data.bills array holds BillSummary entries; data may be null, while bills
 * starts as an empty list.
 */
package app.bills.model

import app.bill.model.BillSummary
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillsResponse : SerializableModel(), Serializable {

    @SerializedName("success") private val success: Boolean = false

    @SerializedName("data") val data: BillsData? = null

    class BillsData : Serializable {
        @SerializedName("bills") val bills: ArrayList<BillSummary> = arrayListOf()
    }
}
