package ir.mimelin.android.data.model.api.mpl

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.R
import java.io.Serializable

/** The token the in-app payment (MPL) screen is opened with. */
class MplTokenResponse(@SerializedName("tokenInfo") val tokenInfo: TokenInfo? = null) : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("token") val token: String? = null

    class TokenInfo(
        @SerializedName("type") val type: Int = 0,
        @SerializedName("token") val token: String? = null
    ) : Serializable

    /** The errorType numbers the payment screen returns. */
    object ErrorType {
        /** The message for an error type; 0 (nothing to show) for none or an unknown type. */
        fun toResId(errorType: Int): Int = when (errorType) {
            0 -> 0
            else -> R.string.failedVerifyingPayment
        }
    }
}
