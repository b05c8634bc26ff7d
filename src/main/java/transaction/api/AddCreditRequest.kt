package transaction.api

import com.google.gson.annotations.SerializedName

/** Adding credit to the wallet; info is the mobile number the credit goes to. */
class AddCreditRequest : BaseBillRequest() {
    @SerializedName("info") var info: String = ""
    @SerializedName("reference") var reference: String = ""
    @SerializedName("title") private var requestTitle: String = ""
    @SerializedName("description") var description: String? = null

    override fun getTitle(): String = requestTitle
}
