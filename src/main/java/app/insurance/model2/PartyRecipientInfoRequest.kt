/*
 * Mutable delivery and recipient details attached to an existing receipt by receiptId. They are
 * serialized with Gson names, and unset fields go out as empty strings, 0 or false.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Kotlin property birthday maps to the JSON key "birthDay", so renaming either side breaks the
 * binding. The other properties match their keys.
 */
data class PartyRecipientInfoRequest(
    @SerializedName("receiptId")
    var receiptId: Int = 0,

    @SerializedName("birthDay")
    var birthday: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("gender")
    var gender: String = "",

    @SerializedName("mobilePhone")
    var mobilePhone: String = "",

    @SerializedName("homePhone")
    var homePhone: String = "",

    @SerializedName("district")
    var district: Int = 0,

    @SerializedName("address")
    var address: String = "",

    @SerializedName("cityId")
    var cityId: Int = 0,

    @SerializedName("isExpress")
    var isExpress: Boolean = false,

    @SerializedName("deliveryTimeId")
    var deliveryTimeId: Int = 0,

    @SerializedName("policyAddress")
    var policyAddress: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("email")
    var email: String = "",
) : Serializable
