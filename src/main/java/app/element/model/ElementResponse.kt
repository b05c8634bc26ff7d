/*
 * Gson-mapped reply holding a single element, reusing ElementsResponse's Element type; missing
 * fields take defaults.
 */
package app.element.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

data class ElementResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: ElementsResponse.Element? = null
) : SerializableModel()
