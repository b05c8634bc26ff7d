/*
 * Gson model of the available-banks answer, holding only a success flag.
 */
package app.model.transfer

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class AvailableBanksResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}
