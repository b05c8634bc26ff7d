package transaction.api

import com.google.gson.annotations.SerializedName
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo

/** Buying an insurance policy: a third-party or a body policy, priced in Rial. */
class PurchaseRequest : BaseBillRequest() {
    @SerializedName("insuranceInfo") var insuranceInfo: ThirdPartyInsuranceInfo? = null
    @SerializedName("bodyInsuranceInfo") var bodyInsuranceInfo: BodyInsuranceInfo? = null
    @SerializedName("price") var price: Long = 0
    @SerializedName("title") var requestTitle: String = ""

    override fun getTitle(): String = requestTitle
}
