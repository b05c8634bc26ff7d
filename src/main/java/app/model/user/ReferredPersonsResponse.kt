/*
 * Holds the reply listing referred persons, each with a phone, a join time string, a referrer id
 * and an invitee count.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReferredPersonsResponse : SerializableModel(), Serializable {

    @SerializedName("success")
    val success: Boolean = false

    @SerializedName("data")
    val data: ArrayList<ReferredPerson>? = null

    data class ReferredPerson(
        @SerializedName("phone")
        val phone: String = "",
        @SerializedName("joinedAt")
        val joinedAt: String = "",
        @SerializedName("referrerId")
        val referrerId: String = "",
        @SerializedName("inviteesCount")
        val inviteesCount: Number = -1
    ) : Serializable
}
