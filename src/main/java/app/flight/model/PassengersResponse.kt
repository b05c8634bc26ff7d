/*
 * Wraps a passenger-list reply made of a success flag and an optional data object. Callers must
 * null-check data, while a missing passengers key leaves an empty list.
 */
package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PassengersResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: PassengersData? = null

    class PassengersData() : Serializable {
        @SerializedName("passengers")
        val passengers: ArrayList<PassengerResponse> = arrayListOf()
    }
}
