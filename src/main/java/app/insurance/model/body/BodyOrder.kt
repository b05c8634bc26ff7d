/*
 * A Gson-mapped, mutable request model for a body insurance order. It holds the car's identity and
 * year, the car and accessory prices as strings, six cover flags, the discount months, the
 * third-party, life-insurer and bank selections, the imported and zero-kilometer flags, and the
 * company and installment choices. Every property has a default of 0, false or an empty string, so
 * an order can be built empty and then filled in field by field.
 */
package app.insurance.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin generates a no-arg constructor. Unlike
 * BodyReceiptInfo.Detail, the prices here are Strings and generatedYear is an Int, so values
 * copied between the two types need converting.
 */
data class BodyOrder(
    @SerializedName("carId")
    var carId: Int = 0,
    @SerializedName("generatedYear")
    var generatedYear: Int = 0,
    @SerializedName("typeId")
    var typeId: Int = 0,
    @SerializedName("carPriceToman")
    var carPriceToman: String = "",
    @SerializedName("accessoryPriceToman")
    var accessoryPriceToman: String = "",

    // ── Covers ──
    @SerializedName("glassBreakCover")
    var glassBreakCover: Boolean = false,
    @SerializedName("acidicSprayCover")
    var acidicSprayCover: Boolean = false,
    @SerializedName("naturalDisasterCover")
    var naturalDisasterCover: Boolean = false,
    @SerializedName("accessoryRobberyCover")
    var accessoryRobberyCover: Boolean = false,
    @SerializedName("marketFluctuateCover")
    var marketFluctuateCover: Boolean = false,
    @SerializedName("transportationCover")
    var transportationCover: Boolean = false,

    @SerializedName("bodyDiscountMonths")
    var bodyDiscountMonths: Int = 0,
    @SerializedName("thirdPartyDiscountMonths")
    var thirdPartyDiscountMonths: Int = 0,
    @SerializedName("thirdpartyCompanyId")
    var thirdpartyCompanyId: Int = 0,
    @SerializedName("lifeInsureCompanyId")
    var lifeInsureCompanyId: Int = 0,
    @SerializedName("bankId")
    var bankId: Int = 0,

    @SerializedName("isImported")
    var isImported: Boolean = false,
    @SerializedName("isZeroKilometer")
    var isZeroKilometer: Boolean = false,

    @SerializedName("companyId")
    var companyId: Int = 0,

    @SerializedName("isInstallment")
    var isInstallment: Boolean = false
) : Serializable
