/*
 * Gson request body for paying an insurance invoice; its title fills BaseBillRequest's title.
 */
package transaction.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Paying an insurance policy's invoice; amount is the payable sum in Toman. */
class PaymentRequestBody(
    @SerializedName("insurance") val insurance: Insurance? = null,
    @SerializedName("body") val body: Body? = null,
    @SerializedName("amount") val amount: Long = 0,
    @SerializedName("title") private val requestTitle: String = ""
) : BaseBillRequest() {

    /**
     * requestTitle is private, so this override is its only reader; an omitted title gives an
     * empty string.
     */
    override fun getTitle(): String = requestTitle

    class Insurance(
        @SerializedName("companyName") val companyName: String? = null,
        @SerializedName("title") val title: String? = null
    ) : Serializable

    /**
     * Uses the same keys as ThirdPartyRequest.ReceiptInfo, but each field is nullable and defaults
     * to null.
     */
    class Body(
        @SerializedName("expressAmount") val expressAmount: Long? = null,
        @SerializedName("hasInstallment") val hasInstallment: Boolean? = null,
        @SerializedName("finalPriceToman") val finalPriceToman: Long? = null
    ) : Serializable
}
