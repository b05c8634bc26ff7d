/*
 * Describes one charity as Gson maps it from JSON, with each property bound to a key through
 * @SerializedName. Every parameter has a default, so Kotlin also emits a no-argument constructor,
 * and a key missing from the JSON keeps its default.
 */
package charity.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * The numeric fields default to -1 and mobileNumber to "-". The private fields cannot be read from
 * outside this class.
 */
data class Charity(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("link")
        private val link: String = "",
        @SerializedName("mobileNumber")
        private val mobileNumber: String = "-",
        @SerializedName("type")
        private val type: Number = -1,
        @SerializedName("priority")
        private val priority: Number = -1,
        @SerializedName("elementId")
        val elementId: String = "",
        @SerializedName("iconURL")
        val iconURL: String = "",
) : SerializableModel()
