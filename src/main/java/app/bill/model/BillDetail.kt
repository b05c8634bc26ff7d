package app.bill.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/** A bill an inquiry found: its two ids, its amount in rial, its period and the lines it details. */
open class BillDetail : SerializableModel() {
    @SerializedName("billId") val billId: String = ""
    @SerializedName("paymentId") val paymentId: String = ""
    @SerializedName("amount") val amount: Long = 0
    @SerializedName("period") val period: String = ""
    @SerializedName("extraInfo") val extraInfo: ArrayList<BillWater.ExtraInfo> = arrayListOf()
}
