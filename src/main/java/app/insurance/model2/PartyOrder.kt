/*
 * Mutable order data for a party insurance quote, serialized with Gson field names. Numeric ids
 * default to 0 and strings default to empty, so a request can be sent with only some fields set.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are var and live in the primary constructor, so equals and hashCode follow the current
 * values. An instance changed after being put in a set or used as a map key may no longer be
 * found. The dates are plain strings and are passed through without parsing.
 */
data class PartyOrder(
    @SerializedName("carId")
    var carId: Int = 0,

    @SerializedName("generatedYear")
    var generatedYear: Int = 0,

    @SerializedName("typeId")
    var typeId: Int = 0,

    @SerializedName("oldInsureCompanyId")
    var oldInsureCompanyId: Int = 0,

    @SerializedName("priceId")
    var priceId: String = "",

    @SerializedName("isInstallment")
    var isInstallment: Boolean = false,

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
    var driverLifeDamageId: Int = 0,
) : Serializable
