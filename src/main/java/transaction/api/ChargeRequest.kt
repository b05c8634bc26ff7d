package transaction.api

import charity.model.Charity
import com.google.gson.annotations.SerializedName

/** Paying a charity (or topping up a charge) from the wallet. */
class ChargeRequest : BaseBillRequest() {
    @SerializedName("charity") var charity: Charity? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("mobileNumber") var mobileNumber: String = ""
    @SerializedName("reference") var reference: String = ""
    @SerializedName("amountToman") var amountToman: String = ""

    override fun getTitle(): String = charity?.title ?: ""
}
