/*
 * Gson model of the user-info answer, a success flag and an optional profile.
 */
package app.model

import app.model.user.UserProfile
import com.google.gson.annotations.SerializedName

class UserInfoResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: UserProfile? = null
}
