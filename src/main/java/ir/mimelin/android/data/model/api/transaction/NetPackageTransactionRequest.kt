package ir.mimelin.android.data.model.api.transaction

import app.model.user.UserPhoneNumber
import com.google.gson.annotations.SerializedName
import transaction.api.BaseBillRequest

/** Buying an internet package (packageId of the operator's packages for the SIM type) for phoneNumber, paid by mobile. */
class NetPackageTransactionRequest : BaseBillRequest() {
    @SerializedName("phoneNumber") var phoneNumber: String = ""
    @SerializedName("mobile") var mobile: UserPhoneNumber? = null
    @SerializedName("priceRial") var priceRial: String = ""
    @SerializedName("title") var requestTitle: String = ""
    @SerializedName("operator") var operator: String = ""
    @SerializedName("simType") var simType: String = ""
    @SerializedName("packageId") var packageId: String = ""

    override fun getTitle(): String = requestTitle

    /** The price in Toman (a tenth of the Rial price); null when the price is not a number. */
    fun priceToman(): String? = priceRial.toLongOrNull()?.div(10)?.toString()

    /** The fields transaction/mobile/internet takes. */
    fun getMapData(): MutableMap<String, String> =
        mutableMapOf("operator" to operator, "simType" to simType, "packageId" to packageId, "phone" to phoneNumber,
            "mobile" to mobile?.phoneNumber.orEmpty(), "priceRial" to priceRial)
}
