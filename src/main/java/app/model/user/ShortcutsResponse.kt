/*
 * Models a Gson-mapped reply that carries a success flag and a list of Transaction shortcuts. The
 * list defaults to empty when the key is absent.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.data.model.api.transaction.Transaction

data class ShortcutsResponse(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("data")
    var data: ShortcutsData? = null,
) : SerializableModel() {

    data class ShortcutsData(
        @SerializedName("shortcuts")
        val shortcuts: ArrayList<Transaction> = ArrayList()
    ) {
        /**
         * Prints only the list, labelled Data.
         */
        override fun toString(): String {
            return "Data(shortcuts=$shortcuts)"
        }
    }
}
