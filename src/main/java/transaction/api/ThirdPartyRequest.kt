/*
 * Gson request body for buying a chosen third-party policy: the chosen item, its receipt figures,
 * the request number and a title for BaseBillRequest.
 */
package transaction.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Buying a third-party car policy that was chosen from an insurance company's offers. */
class ThirdPartyRequest(
    @SerializedName("insuranceItem") private val insuranceItem: InsuranceItem? = null,
    @SerializedName("receiptInfo") private val receiptInfo: ReceiptInfo? = null,
    @SerializedName("requestNumber") private val requestNumber: Long = 0,
    @SerializedName("title") private val requestTitle: String = ""
) : BaseBillRequest() {

    override fun getTitle(): String = requestTitle
    /**
     * Kotlin generates no getter for a private property, so these functions are the only outside
     * reads, named as Java getters.
     */
    fun getInsuranceItem() = insuranceItem
    fun getReceiptInfo() = receiptInfo
    fun getRequestNumber() = requestNumber

    class InsuranceItem(
        @SerializedName("companyName") private val companyName: String? = null,
        @SerializedName("title") private val title: String? = null
    ) : Serializable {
        fun getCompanyName() = companyName
        fun getTitle() = title
    }

    /**
     * Same keys as PaymentRequestBody.Body, but non-null: a missing figure reads as 0 and
     * installments as false.
     */
    class ReceiptInfo(
        @SerializedName("expressAmount") private val expressAmount: Long = 0,
        @SerializedName("hasInstallment") private val hasInstallment: Boolean = false,
        @SerializedName("finalPriceToman") private val finalPriceToman: Long = 0
    ) : Serializable {
        fun getExpressAmount() = expressAmount
        fun getHasInstallment() = hasInstallment
        fun getFinalPriceToman() = finalPriceToman
    }
}
