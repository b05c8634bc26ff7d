/*
 * Gson model for saved bills that exposes the success flag as isSuccess; data may be null, and its
 * bills list starts empty.
 */
package app.bills.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SavedBillsResponse : SerializableModel(), Serializable {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: SavedBillsData? = null

    class SavedBillsData : Serializable {
        @SerializedName("bills") val bills: ArrayList<SavedBill> = arrayListOf()
    }
}
