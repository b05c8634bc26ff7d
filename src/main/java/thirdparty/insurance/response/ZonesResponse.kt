/*
 * Decodes a zones reply into a success flag and an optional data object carrying the zone list.
 */
package thirdparty.insurance.response

import app.insurance.model2.InsuranceZone
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZonesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: ZonesData? = null

    class ZonesData : Serializable {
        /**
         * If the reply has data but no zones key, this list stays empty rather than null.
         */
        @SerializedName("zones")
        val zones: ArrayList<InsuranceZone> = ArrayList()
    }
}
