/*
 * Models a receipt that Gson reads from JSON, with each property bound to the key named in its
 * @SerializedName annotation. The top-level class holds the status, the insurer, the dates and the
 * money amounts. The nested Detail holds the vehicle, cover and discount selections behind them.
 * Both classes implement Serializable, so a whole receipt, Detail included, can be written with
 * Java serialization. No property is derived from another, and each value is kept exactly as
 * received.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No constructor parameter has a default, so Gson creates instances without calling this
 * constructor. A key missing from the JSON then leaves an Int at 0, a Boolean at false, and a
 * String or Detail at null. The price, payment, discount and amount fields are independent values:
 * finalPriceToman, for example, is not computed here from priceToman and paymentDiscount. Equality
 * and copy come from the data class and cover all seventeen properties.
 */
data class ReceiptInfo(

        @SerializedName("status")
        val status: String?,

        @SerializedName("statusId")
        val statusId: Int,

        @SerializedName("isExtended")
        val isExtended: Boolean,

        @SerializedName("hasInstallment")
        val hasInstallment: Boolean,

        @SerializedName("insuranceCompanyName")
        val insuranceCompanyName: String?,

        @SerializedName("insuranceCompanyId")
        val insuranceCompanyId: Int,

        @SerializedName("persianRequestDate")
        val persianRequestDate: String?,

        @SerializedName("persianNewExpireDate")
        val persianNewExpireDate: String?,

        @SerializedName("companyIconUrl")
        val companyIconUrl: String?,

        @SerializedName("priceToman")
        val priceToman: Int,

        @SerializedName("finalPriceToman")
        val finalPriceToman: Int,

        @SerializedName("onlinePayment")
        val onlinePayment: Int,

        @SerializedName("cashPayment")
        val cashPayment: Int,

        @SerializedName("paymentDiscount")
        val paymentDiscount: Int,

        @SerializedName("expressAmount")
        val expressAmount: Int,

        @SerializedName("accessoryAmount")
        val accessoryAmount: Int,

        @SerializedName("details")
        val details: Detail?
) : Serializable {

    /**
     * Detail is nested, not inner, so it keeps no reference to its ReceiptInfo. It must stay
     * Serializable, because serializing a receipt whose details is non-null would otherwise fail.
     * Ids and titles arrive in pairs such as vehicleTypeId and vehicleTypeTitle, each read from
     * its own key, and nothing checks that the two in a pair match.
     */
    data class Detail(
            @SerializedName("carId")
            val carId: Int,

            @SerializedName("carIconUrl")
            val carIconUrl: String?,

            @SerializedName("carTitle")
            val carTitle: String?,

            @SerializedName("generatedYear")
            val generatedYear: Int,

            @SerializedName("coverToman")
            val coverToman: Int,

            @SerializedName("durationMonth")
            val durationMonth: Int,

            @SerializedName("durationTitle")
            val durationTitle: String?,

            @SerializedName("oldInsureCompanyTitle")
            val oldInsureCompanyTitle: String?,

            @SerializedName("oldInsureCompanyId")
            val oldInsureCompanyId: Int,

            @SerializedName("persianOldInsureStartDate")
            val persianOldInsureStartDate: String?,

            @SerializedName("isOldInsureUsed")
            val isOldInsureUsed: Boolean,

            @SerializedName("thirdDiscountId")
            val thirdDiscountId: Int,

            @SerializedName("driverDiscountTitle")
            val driverDiscountTitle: String?,

            @SerializedName("driverDiscountId")
            val driverDiscountId: Int,

            @SerializedName("vehicleTypeTitle")
            val vehicleTypeTitle: String?,

            @SerializedName("vehicleTypeId")
            val vehicleTypeId: Int,

            @SerializedName("thirdLifeDamageTitle")
            val thirdLifeDamageTitle: String?,

            @SerializedName("thirdLifeDamageId")
            val thirdLifeDamageId: Int,

            @SerializedName("thirdFinancialDamageTitle")
            val thirdFinancialDamageTitle: String?,

            @SerializedName("thirdFinancialDamageId")
            val thirdFinancialDamageId: Int,

            @SerializedName("driverLifeDamageTitle")
            val driverLifeDamageTitle: String?
    ) : Serializable
}
