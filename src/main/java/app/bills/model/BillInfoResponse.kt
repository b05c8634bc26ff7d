/*
 * Gson model wrapping a single BillTicketsInfo under data.info; both data and info may be null,
 * and the success flag is private.
 */
package app.bills.model

import app.bill.model.BillTicketsInfo
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillInfoResponse : SerializableModel(), Serializable {

    @SerializedName("success") private val success: Boolean = false

    @SerializedName("data") val data: BillInfoData? = null

    class BillInfoData : Serializable {
        @SerializedName("info") val info: BillTicketsInfo? = null
    }
}
