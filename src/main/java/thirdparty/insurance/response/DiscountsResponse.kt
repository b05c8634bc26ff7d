/*
 * Decodes a discounts reply into a success flag and an optional data object carrying the discount
 * list.
 */
package thirdparty.insurance.response

import app.insurance.model2.ThirdPartyDiscount
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DiscountsResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: DiscountsData? = null

    class DiscountsData : Serializable {
        /**
         * If the reply has data but no discounts key, this list stays empty rather than null.
         */
        @SerializedName("discounts")
        val discounts: ArrayList<ThirdPartyDiscount> = ArrayList()
    }
}
