/*
 * Models the reply to a refund call: a success flag, an info string and optional RefundData.
 * RefundData holds Int money totals, a transaction id, an automatic-refund flag, invoice items and
 * the per-traveler PenaltyPassengers breakdown. Keys missing from the JSON leave their initial 0,
 * false, empty string, null or empty list.
 */
package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.data.model.api.transaction.Transaction
import java.io.Serializable

class RefundResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: RefundData? = null,
    @SerializedName("info") val info: String = "",
) : SerializableModel(), Serializable {

    class RefundData() : Serializable {

        @SerializedName("totalPenaltyAmount")
        val totalPenaltyAmount: Int = 0

        @SerializedName("totalPayAmount")
        val totalPayAmount: Int = 0

        @SerializedName("refundWage")
        val refundWage: Int = 0

        @SerializedName("totalAmount")
        val totalAmount: Int = 0

        @SerializedName("discountAmount")
        val discountAmount: Int = 0


        @SerializedName("transactionId")
        val transactionId: Int = 0

        @SerializedName("isAutomaticRefunded")
        val automaticRefunded: Boolean = false

        /**
         * Unlike penaltyPassengers this may be null: a missing flights key leaves null, while a
         * missing penaltyPassengers key leaves an empty list.
         */
        @SerializedName("flights")
        val flights: List<Transaction.Invoice.InvoiceItem>? = null

        @SerializedName("penaltyPassengers")
        val penaltyPassengers: ArrayList<PenaltyPassengers> = arrayListOf()

        @SerializedName("identifier")
        val identifier: String = ""

    }
}
