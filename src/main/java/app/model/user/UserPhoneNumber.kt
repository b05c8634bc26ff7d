/*
 * Phone entry read by Gson; @Transient fields are skipped by Gson and Java serialization, and
 * limit, outside the constructor, is left out of equals.
 */
package app.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPhoneNumber(
  @SerializedName("phoneNumber")
  var phoneNumber: String = "",
  @SerializedName("class")
  var clasz: String = "mobile",
  @SerializedName("provider")
  var provider: String? = "",
  @SerializedName("nickname")
  var nickname: String = "",
  @Transient
  var isDeletable: Boolean = true
) : Serializable {
  @Transient
  var limit: Int = 10
}
