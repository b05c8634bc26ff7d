/*
 * Gson model of a login reply; absent fields keep their defaults: false success, null data and
 * empty token strings, so data must be checked before its tokens are read.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the login calls; data holds the session tokens.
 */
class LoginResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: LoginData? = null

    class LoginData : SerializableModel() {
        @SerializedName("access_token") val accessToken: String = ""

        @SerializedName("refresh_token") val refreshToken: String = ""

        @SerializedName("token_type") val tokenType: String = ""
    }
}
