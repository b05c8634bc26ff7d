/*
 * Models the server's identity-verification reply as Gson-mapped classes: a success flag, an info
 * string and an optional Data payload. That payload nests the stored verification record, its bank
 * details and a Helper holding two flags. The record keeps its status as a raw string, and
 * Status.fromStatus turns that string into an enum value, falling back to Unverified.
 */
package ir.mimelin.android.data.model.api.user

import androidx.annotation.Keep
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@Keep
data class IdentityVerificationResponse(
        @SerializedName("success") var success: Boolean,
        @SerializedName("data") var data: Data? = null,
        @SerializedName("info") var info: String = ""
) : SerializableModel(), Serializable {

    /**
     * The status default is Unverified's wire string, so a record built without a status reads as
     * unverified when passed through fromStatus.
     */
    data class IdentityVerification(
            @SerializedName("bank") val bank: Bank? = null,
            @SerializedName("status") val status: String = Status.Unverified.status,
            @SerializedName("file") val file: String = "",
            @SerializedName("userDescription") val userDescription: String = "",
            @SerializedName("statusDescription") val statusDescription: String = "",
            @SerializedName("nationalId") val nationalId: String = "",
            @SerializedName("phone") val phone: String = "",
            @SerializedName("firstName") val firstName: String = "",
            @SerializedName("lastName") val lastName: String = "",
            var uri: String? = null
    ) : Serializable

    data class Helper(
            @SerializedName("fileNeeded") val fileNeeded: Boolean = false,
            @SerializedName("canBeEdited") val canBeEdited: Boolean = false
    ) : Serializable

    data class Bank(
            @SerializedName("bankId") val bankId: String = "",
            @SerializedName("bankFa") val bankFa: String = "",
            @SerializedName("iban") val iban: String = ""
    ) : Serializable


    data class Data(
            @SerializedName("identityVerification") val identityVerification: IdentityVerification? = null,
            @SerializedName("helper") val helper: Helper? = null
    ) : SerializableModel()


    /**
     * Each constant holds the exact string the server uses, so Status.Verified.status is
     * "verified".
     */
    enum class Status(val status: String) : Serializable {
        Verifying("verifying"),
        Verified("verified"),
        Unverified("unverified"),
        Rejected("rejected"),
        MissingDocuments("missingDocuments");

        companion object {
            /**
             * Compares the lowercased input against the lowercased status values; anything matching
             * none of them, including an empty string, falls back to Unverified.
             */
            fun fromStatus(status: String): Status {
                return when (status.toLowerCase(Locale.ROOT)) {
                    // The camel-cased value lowercases to "missingdocuments", so
                    // "MISSINGDOCUMENTS" and "missingDocuments" both map to MissingDocuments.
                    MissingDocuments.status.toLowerCase(Locale.ROOT) -> MissingDocuments
                    Rejected.status.toLowerCase(Locale.ROOT) -> Rejected
                    Verified.status.toLowerCase(Locale.ROOT) -> Verified
                    Verifying.status.toLowerCase(Locale.ROOT) -> Verifying
                    else -> Unverified
                }
            }
        }
    }
}
