/*
 * Holds the invitee-count reply, whose data object wraps a single number that defaults to 0.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LatestInviteesCountResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val number: Number? = null,
): SerializableModel(), Serializable {

    data class Number(
        @SerializedName("number")
        val number: Int = 0,
    ): Serializable
}
