/*
 * Gson-read credit figures; all three fields are private, and each takes part in data-class
 * equality and copy.
 */
package app.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserCredit(
  @SerializedName("current")
  private var current: Int = 0,
  @SerializedName("allTime")
  private var allTime: Int = 0,
  @SerializedName("blockedCredit")
  private var blockedCredit: Int = 0
) : Serializable {

}
