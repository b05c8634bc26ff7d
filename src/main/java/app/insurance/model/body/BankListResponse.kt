/*
 * Gson-mapped reply listing banks; the BodyBank entries sit under data.banks and callers can only
 * read them.
 */
package app.insurance.model.body

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankListResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    /**
     * Stays null when the JSON has no data object, so check it before reading banks.
     */
    @SerializedName("data")
    var data: BankListData? = null
        private set

    class BankListData : Serializable {
        @SerializedName("banks")
        var banks: ArrayList<BodyBank> = arrayListOf()
            private set
    }
}
