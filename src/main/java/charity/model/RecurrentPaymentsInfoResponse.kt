/*
 * Wraps a response made of a success flag, a data object and an info string. From outside, only
 * info and isSuccess can be read.
 */
package charity.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecurrentPaymentsInfoResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    private var success: Boolean = false
    @SerializedName("data")
    private var data: RecurrentPaymentsData? = null
    @SerializedName("info")
    val info: String = ""

    val isSuccess: Boolean get() = success

    class RecurrentPaymentsData : Serializable {
        @SerializedName("recurrentPayments")
        private var recurrentPayments: java.util.ArrayList<Any>? = null
    }
}
