/*
 * Decodes a car-types reply into a success flag and an optional data object carrying the list.
 */
package thirdparty.insurance.response

import app.insurance.model2.CarTypes
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CarTypesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: CarTypesData? = null

    class CarTypesData : Serializable {
        /**
         * If the reply has data but no carTypes key, this stays an empty list rather than null.
         */
        @SerializedName("carTypes")
        val carTypes: ArrayList<CarTypes> = ArrayList()
    }
}
