/*
 * Gson-mapped reply listing body-insurance discounts; the BodyDiscount entries sit under
 * data.discounts and callers can only read them.
 */
package app.insurance.model.body

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DiscountListResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    /**
     * Stays null when the JSON has no data object, so check it before reading discounts.
     */
    @SerializedName("data")
    var data: DiscountListData? = null
        private set

    class DiscountListData : Serializable {
        @SerializedName("discounts")
        var discounts: ArrayList<BodyDiscount> = arrayListOf()
            private set
    }
}
