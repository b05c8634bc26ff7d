/*
 * Gson-mapped reply to a body-insurance receipt request, carrying a success flag and the new
 * receipt id inside data.
 */
package app.insurance.model.body

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * پاسخ رسید بیمه بدنه
 */
class ReceiptResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    @SerializedName("data")
    var data: ReceiptData? = null
        private set

    class ReceiptData : Serializable {
        /**
         * Stays 0 when the reply has no receiptId, and callers can read it but never change it.
         */
        @SerializedName("receiptId")
        var receiptId: Int = 0
            private set
    }
}
