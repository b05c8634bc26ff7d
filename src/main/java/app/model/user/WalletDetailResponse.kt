/*
 * Gson response whose data carries wallet detail rows; walletDetails defaults to an empty list
 * when the JSON leaves it out.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

data class WalletDetailResponse(
  @SerializedName("success")
  private var success: Boolean = false,

  @SerializedName("data")
  var data: Data? = null
) : SerializableModel() {
  data class Data(
    @SerializedName("walletDetails")
    val walletDetails: ArrayList<WalletItem> = ArrayList()
  )
}
