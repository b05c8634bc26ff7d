/*
 * Request body carrying a recipient's contact, address, delivery and visit details, tied to a
 * receipt by its id. Gson writes each property under its @SerializedName key, and every property
 * has a default, so a partly filled instance can still be sent.
 */
package app.insurance.model.body

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BodyRecipientInfoRequest(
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
    @SerializedName("visitTimeId")
    var visitTimeId: Int = 0,
    @SerializedName("deliveryTimeId")
    var deliveryTimeId: Int = 0,
    @SerializedName("visitorAddress")
    var visitorAddress: String = "",
    @SerializedName("policyAddress")
    var policyAddress: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("email")
    var email: String = ""
) : Serializable
