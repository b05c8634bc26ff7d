/*
 * Holds a transaction-list reply whose data carries the transactions and a separate total count,
 * defaulting to an empty list and zero.
 */
package transaction.api

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.data.model.api.transaction.Transaction

data class TransactionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null,
) : SerializableModel() {

    data class Data(
        @SerializedName("transactions")
        val transactions: ArrayList<Transaction> = arrayListOf(),
        @SerializedName("totalTransactionsCount")
        val totalTransactionsCount: Int = 0,
    )
}
