/*
 * Holds a read-only receipt for a body insurance order as Gson deserializes it. The top level
 * carries the status, the company, the Persian-calendar dates, an icon URL and the price and
 * payment amounts. The car and cover choices sit in the nested Detail. Nullable strings default to
 * null and numbers default to 0 or false, so Gson can use the generated no-arg constructor and any
 * key missing from the JSON keeps its default. Both classes implement Serializable, so a receipt
 * with a non-null details field can be serialized whole only while Detail stays Serializable.
 */
package app.insurance.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Receipt information of a body insurance order.
 *
 * Every field matches the server's JSON key exactly via @SerializedName.
 */
data class BodyReceiptInfo(

    // ── Top-level fields ────────────────────────────────────────────────────────
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("statusId")
    val statusId: Int = 0,

    @SerializedName("isExtended")
    val isExtended: Boolean = false,

    @SerializedName("hasInstallment")
    val hasInstallment: Boolean = false,

    @SerializedName("insuranceCompanyName")
    val insuranceCompanyName: String? = null,

    @SerializedName("insuranceCompanyId")
    val insuranceCompanyId: Int = 0,

    @SerializedName("persianRequestDate")
    val persianRequestDate: String? = null,

    @SerializedName("persianNewExpireDate")
    val persianNewExpireDate: String? = null,

    @SerializedName("companyIconUrl")
    val companyIconUrl: String? = null,

    @SerializedName("priceToman")
    val priceToman: Int = 0,

    @SerializedName("finalPriceToman")
    val finalPriceToman: Int = 0,

    @SerializedName("onlinePayment")
    val onlinePayment: Int = 0,

    @SerializedName("cashPayment")
    val cashPayment: Int = 0,

    @SerializedName("paymentDiscount")
    val paymentDiscount: Int = 0,

    @SerializedName("expressAmount")
    val expressAmount: Int = 0,

    @SerializedName("accessoryAmount")
    val accessoryAmount: Int = 0,

    // ── Nested details object ───────────────────────────────────────────────────
    @SerializedName("details")
    val details: Detail? = null
) : Serializable {

    /**
     * A static nested class, not an inner one, so it holds no reference to the enclosing receipt
     * and Gson can build it on its own from the "details" object. It repeats BodyOrder's
     * selections and adds display fields such as carTitle, bankTitle and the discount titles. Its
     * types differ from BodyOrder's: prices are Int, generatedYear is a String, and the
     * third-party discount key is "thirdpartyDiscountMonths" with a lowercase p, not BodyOrder's
     * "thirdPartyDiscountMonths". Code that maps one into the other must convert both the types
     * and the key names.
     */
    data class Detail(
        @SerializedName("carId")
        val carId: Int = 0,

        @SerializedName("carIconUrl")
        val carIconUrl: String? = null,

        @SerializedName("carTitle")
        val carTitle: String? = null,

        @SerializedName("generatedYear")
        val generatedYear: String? = null,

        @SerializedName("thirdpartyDiscountMonths")
        val thirdpartyDiscountMonths: Int = 0,

        @SerializedName("thirdpartyDiscountTitle")
        val thirdpartyDiscountTitle: String? = null,

        @SerializedName("thirdpartyCompanyId")
        val thirdpartyCompanyId: Int = 0,

        @SerializedName("bodyDiscountMonths")
        val bodyDiscountMonths: Int = 0,

        @SerializedName("bodyDiscountTitle")
        val bodyDiscountTitle: String? = null,

        @SerializedName("lifeInsureCompanyName")
        val lifeInsureCompanyName: String? = null,

        @SerializedName("lifeInsureCompanyId")
        val lifeInsureCompanyId: Int = 0,

        @SerializedName("bankId")
        val bankId: Int = 0,

        @SerializedName("bankTitle")
        val bankTitle: String? = null,

        @SerializedName("carPriceToman")
        val carPriceToman: Int = 0,

        @SerializedName("accessoryPriceToman")
        val accessoryPriceToman: Int = 0,

        @SerializedName("glassBreakCover")
        val glassBreakCover: Boolean = false,

        @SerializedName("acidicSprayCover")
        val acidicSprayCover: Boolean = false,

        @SerializedName("naturalDisasterCover")
        val naturalDisasterCover: Boolean = false,

        @SerializedName("accessoryRobberyCover")
        val accessoryRobberyCover: Boolean = false,

        @SerializedName("marketFluctuateCover")
        val marketFluctuateCover: Boolean = false,

        @SerializedName("transportationCover")
        val transportationCover: Boolean = false,

        @SerializedName("isImported")
        val isImported: Boolean = false,

        @SerializedName("isZeroKilometer")
        val isZeroKilometer: Boolean = false
    ) : Serializable
}
