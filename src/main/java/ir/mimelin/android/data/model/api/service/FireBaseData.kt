/*
 * Holds a Gson-mapped payload under short JSON keys: an intent string plus separate lists of keyed
 * string, int and long parameters, all Serializable so one object can be passed whole.
 */
package ir.mimelin.android.data.model.api.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FireBaseData(
        @SerializedName("i") var intent: String = "",
        @SerializedName("sp") var stringParams: List<StringParam> = listOf(),
        @SerializedName("ip") var intParams: List<IntParam> = listOf(),
        @SerializedName("lp") var longParams: List<LongParam> = listOf()
) : Serializable {

    /**
     * Keys may be null; StringParam values stay null when absent, while IntParam and LongParam
     * values default to 0.
     */
    data class StringParam(
            @SerializedName("k") val key: String? = null,
            @SerializedName("v") val value: String? = null) : Serializable
    data class IntParam(
            @SerializedName("k") val key: String? = null,
            @SerializedName("v") val value: Int = 0) : Serializable
    data class LongParam(
            @SerializedName("k") val key: String? = null,
            @SerializedName("v") val value: Long = 0) : Serializable
}
