/*
 * One current request as decoded from JSON, grouping the person's details, the address, the
 * insurance details, the creation time and an identifier. The three nested groups are nullable and
 * absent when the JSON omits them, while createdAt and identifier fall back to empty strings.
 */
package location.address

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * مدل درخواست جاری حاوی اطلاعات شخص، آدرس و جزئیات بیمه
 */
class CurrentRequest : Serializable {
    @SerializedName("info")
    val info: PersonInfo? = null

    @SerializedName("address")
    val address: AddressInfo? = null

    @SerializedName("insuranceDetails")
    val insuranceDetails: InsuranceDetails? = null

    @SerializedName("createdAt")
    val createdAt: String = ""

    @SerializedName("identifier")
    val identifier: String = ""

    /**
     * The fields are nullable even though they default to "", because an explicit JSON null is
     * stored as null rather than replaced by the default.
     */
    data class PersonInfo(
        @SerializedName("firstName")
        private val firstName: String? = "",
        @SerializedName("lastName")
        private val lastName: String? = "",
        @SerializedName("mobileNumber")
        val mobileNumber: String? = "",
        @SerializedName("nationalId")
        val nationalId: String? = "",
        @SerializedName("employmentIdNumber")
        val employmentIdNumber: String? = ""
    ) : Serializable {
        /**
         * Always joins the two parts with one space and turns null into "", so a null first name
         * with last name "Y" gives " Y", and two nulls give a single space.
         */
        val fullName: String get() = "${firstName ?: ""} ${lastName ?: ""}"
    }

    data class AddressInfo(
        @SerializedName("province")
        val province: String = "",
        @SerializedName("city")
        val city: String = "",
        @SerializedName("addressDetails")
        val addressDetails: String = "",
        @SerializedName("postalCode")
        val postalCode: String = ""
    ) : Serializable

    data class InsuranceDetails(
        @SerializedName("insuranceType")
        val insuranceType: String = "",
        @SerializedName("state")
        private val state: String = "",
        @SerializedName("statePersian")
        val statePersian: String = ""
    ) : Serializable
}
