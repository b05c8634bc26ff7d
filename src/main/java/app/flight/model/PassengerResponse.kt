/*
 * Holds one passenger's names, identity and passport fields as read from JSON, and builds display
 * names from them. The display getters prefer the plain name fields and fall back to the En
 * fields. fullName and formalName are rebuilt from those getters on every read, so nothing is
 * cached.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PassengerResponse(
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("lastName") val lastName: String? = "",
    @SerializedName("firstNameEn") val firstNameEn: String? = "",
    @SerializedName("lastNameEn") val lastNameEn: String? = "",
    @SerializedName("passengerType") val passengerType: String? = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("dateOfBirth") val dateOfBirth: String? = "",
    @SerializedName("nationalId") val nationalId: String? = "",
    @SerializedName("passportNumber") val passportNumber: String? = "",
    @SerializedName("passportExpirationDate") val passportExpirationDate: String? = "",
    @SerializedName("nationality") val nationality: String? = "",
) : Serializable {
    val fullName: String get() = "$displayFirstName $displayLastName"

    /**
     * With title "Mr" and names Ann and Lee this gives "Mr. Ann Lee"; an empty title still leaves
     * the leading ". ".
     */
    val formalName: String get() = "$title. $fullName"

    /**
     * Blank counts as missing: firstName "  " with firstNameEn "Ann" gives "Ann". If both are null
     * or blank the result is "", and fullName then keeps only its single space.
     */
    val displayFirstName: String
        get() = when {
            !firstName.isNullOrBlank() -> firstName
            !firstNameEn.isNullOrBlank() -> firstNameEn
            else -> ""
        }

    val displayLastName: String
        get() = when {
            !lastName.isNullOrBlank() -> lastName
            !lastNameEn.isNullOrBlank() -> lastNameEn
            else -> ""
        }
}
