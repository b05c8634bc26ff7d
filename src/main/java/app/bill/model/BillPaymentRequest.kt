package app.bill.model

import app.bills.type.ChargeKind
import com.google.gson.annotations.SerializedName
import transaction.api.BaseBillRequest

/** Paying a phone bill by its bill id; mobileNumber is the number billed. */
class BillPaymentRequest(
    @SerializedName("billId") val billId: String = "",
    @SerializedName("mobileNumber") val mobileNumber: String = "",
    @SerializedName("title") private val requestTitle: String = ""
) : BaseBillRequest() {

    override fun getTitle(): String = requestTitle

    /** The operator of the billed number, or "" when the number is none of theirs. */
    fun transportStatus(): String = ChargeKind.fromPhone(mobileNumber)?.value ?: ""
}
