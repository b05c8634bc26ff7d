/*
 * Request body for a body-insurance price inquiry, written to JSON under the keys in each
 * SerializedName. Every field is a var with a default, so an instance can start empty and be
 * filled field by field; Serializable lets the whole object be passed as one value.
 */
package app.insurance.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BodyInquiry(
    @SerializedName("carId") var carId: Int = 0,
    @SerializedName("generatedYear") var generatedYear: Int = 0,
    @SerializedName("carPriceToman") var carPriceToman: Int = 0,
    @SerializedName("typeId") var typeId: Int = 0,
    @SerializedName("accessoryPriceToman") var accessoryPriceToman: Int = 0,
    @SerializedName("glassBreakCover") var glassBreakCover: Boolean = false,
    @SerializedName("acidicSprayCover") var acidicSprayCover: Boolean = false,
    @SerializedName("naturalDisasterCover") var naturalDisasterCover: Boolean = false,
    @SerializedName("accessoryRobberyCover") var accessoryRobberyCover: Boolean = false,
    @SerializedName("marketFluctuateCover") var marketFluctuateCover: Boolean = false,
    @SerializedName("transportationCover") var transportationCover: Boolean = false,
    @SerializedName("bodyDiscountMonths") var bodyDiscountMonths: Int = -1,
    @SerializedName("thirdPartyDiscountMonths") var thirdPartyDiscountMonths: Int = -1,
    @SerializedName("thirdpartyCompanyId") var thirdpartyCompanyId: Int = -1,
    @SerializedName("lifeInsureCompanyId") var lifeInsureCompanyId: Int = 0,
    @SerializedName("bankId") var bankId: Int = 0,
    @SerializedName("isImported") var isImported: Boolean = false,
    @SerializedName("isZeroKilometer") var isZeroKilometer: Boolean = false
) : Serializable
