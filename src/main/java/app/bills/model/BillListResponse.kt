/*
 * Gson model whose data.bills array holds BillDetail entries; data may be null, while bills starts
 * as an empty list.
 */
package app.bills.model

import app.bill.model.BillDetail
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillListResponse : SerializableModel(), Serializable {

    @SerializedName("success") private val success: Boolean = false

    @SerializedName("data") val data: BillListData? = null

    class BillListData : Serializable {
        @SerializedName("bills") val bills: ArrayList<BillDetail> = arrayListOf()
    }
}
