/*
 * Holds a withdrawal reply with a success flag and optional data giving the rial amount, info text
 * and credit. All of its fields are private.
 */
package transaction.api

import app.model.SerializableModel
import app.model.user.UserCredit
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WithdrawalResponse : SerializableModel(), Serializable {

    @SerializedName("success")
    private var success: Boolean = false
    @SerializedName("data")
    private var data: WithdrawalData? = null

    /**
     * As an inner class, it holds a reference to the enclosing response.
     */
    inner class WithdrawalData : Serializable {
        @SerializedName("withdrawalAmountRial")
        private var withdrawalAmountRial: Int = 0
        @SerializedName("info")
        private var info: String? = null
        @SerializedName("credit")
        private var credit: UserCredit? = null
    }
}
