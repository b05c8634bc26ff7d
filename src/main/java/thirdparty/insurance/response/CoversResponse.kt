/*
 * Decodes a covers reply into a success flag and an optional data object carrying the cover list.
 */
package thirdparty.insurance.response

import app.insurance.model2.ThirdPartyCover
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CoversResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: CoversData? = null

    class CoversData : Serializable {
        /**
         * If the reply has data but no covers key, this list stays empty rather than null.
         */
        @SerializedName("covers")
        val covers: ArrayList<ThirdPartyCover> = ArrayList()
    }
}
