package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * A passenger named in a refund penalty.
 */
class PassengerInfo : SerializableModel() {
    @SerializedName("firstName") val firstName: String = ""
    @SerializedName("lastName") val lastName: String = ""
}
