/*
 * Holds the settings of a recurring charity payment: the charity id, period, amount in rials and
 * two notification flags.
 */
package charity.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecurrentPaymentRequest : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("charityId")
    var charityId: String? = null

    /**
     * The JSON key stays notifyOnPayment even though the Kotlin property is named
     * isNotifyOnPayment.
     */
    @SerializedName("notifyOnPayment")
    var isNotifyOnPayment = false

    @SerializedName("notifyOnLowCredit")
    var isNotifyOnLowCredit = false

    @SerializedName("period")
    var period: Int? = 0

    @SerializedName("priceRial")
    var priceRial: Int? = 0
}
