/*
 * Holds inquiry inputs as mutable properties, which Gson writes under the keys named in their
 * @SerializedName annotations.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so an empty instance can be created first and its var fields set
 * one at a time. A field left unset is still written by Gson, as 0, false or an empty string,
 * rather than being omitted from the output.
 */
data class ThirdpartyInquiry(
        @SerializedName("carId")
        var carId: Int = 0,

        @SerializedName("generatedYear")
        var generatedYear: Int = 0,

        @SerializedName("typeId")
        var typeId: Int = 0,

        @SerializedName("oldInsureCompanyId")
        var oldInsureCompanyId: Int = 0,

        @SerializedName("oldInsureStartDate")
        var oldInsureStartDate: String = "",

        @SerializedName("oldInsureEndDate")
        var oldInsureEndDate: String = "",

        @SerializedName("thirdDiscountId")
        var thirdDiscountId: Int = 0,

        @SerializedName("driverDiscountId")
        var driverDiscountId: Int = 0,

        @SerializedName("isOldInsureUsed")
        var isOldInsureUsed: Boolean = false,

        @SerializedName("thirdLifeDamageId")
        var thirdLifeDamageId: Int = 0,

        @SerializedName("thirdFinancialDamageId")
        var thirdFinancialDamageId: Int = 0,

        @SerializedName("driverLifeDamageId")
        var driverLifeDamageId: Int = 0

) : Serializable
