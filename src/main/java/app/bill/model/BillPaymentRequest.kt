package app.bill.model

import app.bills.type.ChargeKind
import com.google.gson.annotations.SerializedName
import transaction.api.BaseBillRequest

/** Paying a bill by its bill id; mobileNumber is the number billed, barcode a fine's car card. */
class BillPaymentRequest(
    @SerializedName("billId") val billId: String = "",
    @SerializedName("mobileNumber") val mobileNumber: String = "",
    @SerializedName("title") private val requestTitle: String = "",
    @SerializedName("barcode") val barcode: String = ""
) : BaseBillRequest() {

    override fun getTitle(): String = requestTitle

    /** The Persian name of the billed number's operator, or "" when the number is none of theirs. */
    fun transportStatus(): String = ChargeKind.fromPhone(mobileNumber)?.faName ?: ""
}
