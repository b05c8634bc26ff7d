/*
 * Gson response wrapper for favorite phone numbers; the list starts empty, but data stays null
 * when the JSON leaves it out.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FavoriteNumbersResponse : SerializableModel(), Serializable {
  @SerializedName("success")
  var success = false

  @SerializedName("data")
  var data: Data? = null

  class Data : Serializable {

    @SerializedName("favoriteNumbers")
    var favoriteNumbers: ArrayList<UserPhoneNumber> = ArrayList()

  }
}
