/*
 * Holds the parameters for requesting elements, with client defaulting to "android", and flattens
 * them into a string map.
 */
package app.element.model

import app.model.SerializableModel
import app.util.BannerType
import com.google.gson.annotations.SerializedName

data class ElementsRequest(
    @SerializedName("client")
    val client: String = "android",
    @SerializedName("type")
    val type: BannerType? = null,
    @SerializedName("section")
    val section: String? = null
) : SerializableModel() {

    /**
     * Builds a new map each call: client is always present, and type is added under its type
     * string only when non-null.
     */
    fun toMap(): MutableMap<String, String> {
        val map = hashMapOf<String, String>()
        map["client"] = client
        type?.let { map["type"] = it.type }
        return map
    }
}
