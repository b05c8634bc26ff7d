/*
 * Gathers a bill's type, title and identifiers, such as the gas subscription code, phone number,
 * provider and car card number, as mutable fields that start empty and are written under matching
 * JSON keys.
 */
package app.bill.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBillsRequest(
    @SerializedName("billType")
    var billType: String = "",

    @SerializedName("billTitle")
    var billTitle: String = "",

    @SerializedName("billId")
    var billId: String = "",

    @SerializedName("gasSubscriptionCode")
    var gasSubscriptionCode: String = "",

    @SerializedName("phoneNumber")
    var phoneNumber: String = "",

    @SerializedName("provider")
    var provider: String = "",

    @SerializedName("carCardNumber")
    var carCardNumber: String = ""
) : Serializable
