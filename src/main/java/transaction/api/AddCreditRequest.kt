package transaction.api

import com.google.gson.annotations.SerializedName

/** Adding credit to the wallet; info is the amount in toman, requestTitle the invoice's title. */
class AddCreditRequest : BaseBillRequest() {
    @SerializedName("info") var info: String = ""
    @SerializedName("reference") var reference: String = ""
    @SerializedName("title") var requestTitle: String = ""
    @SerializedName("description") var description: String? = null

    override fun getTitle(): String = requestTitle
}
