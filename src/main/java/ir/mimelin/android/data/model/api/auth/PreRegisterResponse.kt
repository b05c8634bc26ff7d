/*
 * Gson-mapped response for a pre-registration call, made of a top-level success flag and an
 * optional nested Data object. Each field binds to its JSON key through @field:SerializedName.
 * Every property has a default, so a missing key leaves false or an empty string, and data stays
 * null when absent.
 */
package ir.mimelin.android.data.model.api.auth

import androidx.annotation.Keep
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

@Keep
data class PreRegisterResponse(

        @field:SerializedName("success")
        var isSuccess: Boolean = false,

        @field:SerializedName("data")
        var data: Data? = null
) : SerializableModel() {

    data class Data(

            @field:SerializedName("userAlreadyRegistered")
            var userAlreadyRegistered: Boolean = false,

            @field:SerializedName("userAlreadyRegisteredButBanned")
            var userAlreadyRegisteredButBanned: Boolean = false,

            @field:SerializedName("canUserEnterReferId")
            var canUserEnterReferId: Boolean = false,

            @field:SerializedName("mandatoryReferId")
            var mandatoryReferId: String = "",

            @field:SerializedName("canUserLoginInWithPassword")
            var canUserLoginInWithPassword: Boolean = false,

            @field:SerializedName("isReferIdRequired")
            var isReferIdRequired: Boolean = false
    ) : SerializableModel() {
        /**
         * This hand-written override replaces the generated data-class toString. A property added
         * to Data will not show up in this string unless it is also added here.
         */
        override fun toString(): String {
            return "Data(userAlreadyRegistered=$userAlreadyRegistered, userAlreadyRegisteredButBanned=$userAlreadyRegisteredButBanned, canUserEnterReferId=$canUserEnterReferId, mandatoryReferId=$mandatoryReferId, canUserLoginInWithPassword=$canUserLoginInWithPassword, isReferIdRequired=$isReferIdRequired)"
        }
    }
}
