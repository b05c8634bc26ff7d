/*
 * Carries bill and payment identifiers and a Rial price, and flattens them into a string map of
 * request fields.
 */
package app.bill.model

import transaction.api.BaseBillRequest
import app.util.toEnglishDigits
import com.google.gson.annotations.SerializedName

data class BillTransactionRequest(
    @SerializedName("billId")
    val billId: String,
    @SerializedName("paymentId")
    val paymentId: String,
    @SerializedName("priceRial")
    val priceRial: String,
    @SerializedName("barcode")
    var barcode: String = ""
) : BaseBillRequest() {

    override fun getTitle(): String {
        return ""
    }

    fun getMapData(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        // These map keys are lowercase and so differ from the SerializedName keys billId and
        // paymentId.
        map["billid"] = billId.toEnglishDigits()
        map["paymentid"] = paymentId.toEnglishDigits()
        map["priceRial"] = priceRial
        // An empty barcode leaves out carBarcode, so the map holds three entries instead of four.
        if (barcode != "") {
            map["carBarcode"] = barcode
        }
        return map
    }
}
