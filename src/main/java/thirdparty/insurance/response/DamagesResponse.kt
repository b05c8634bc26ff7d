/*
 * Decodes a damages reply into a success flag and an optional data object carrying the list.
 */
package thirdparty.insurance.response

import app.insurance.model2.Damage
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DamagesResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("data")
    val data: DamagesData? = null

    class DamagesData : Serializable {
        /**
         * If the reply has data but no damages key, this list stays empty rather than null.
         */
        @SerializedName("damages")
        val damages: ArrayList<Damage> = ArrayList()
    }
}
