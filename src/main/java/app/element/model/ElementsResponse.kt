/*
 * Gson model of the element list reply: a success flag plus Data wrapping Elements, each with an
 * optional picture, priority and action that carries key/value params. Every field has a default,
 * so keys absent from the JSON leave empty strings, empty lists or nulls instead of failing.
 */
package app.element.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

data class ElementsResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) : SerializableModel() {

    /**
     * priority is a Number, so integer or decimal JSON values both fit; it stays null when absent.
     */
    data class Element(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("buttonText")
        val buttonText: String = "",
        @SerializedName("picture")
        val picture: Picture? = null,
        @SerializedName("priority")
        val priority: Number? = null,
        @SerializedName("action")
        val action: Action? = null,
        @SerializedName("markupKey")
        val markupKey: String = ""
    ) : SerializableModel()

    /**
     * An Action may carry uri, url, both or neither; params is an empty list rather than null when
     * absent.
     */
    data class Action(
        @SerializedName("uri")
        val uri: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("params")
        val params: List<Param> = emptyList()
    ) : SerializableModel()

    data class Param(
        @SerializedName("key")
        val key: String = "",
        @SerializedName("value")
        val value: String = ""
    ) : SerializableModel()

    /**
     * drawable defaults to -1 when the JSON omits it.
     */
    data class Picture(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("text")
        val text: String = "",
        @SerializedName("drawable")
        val drawable: Int = -1
    ) : SerializableModel()

    data class Data(
        @SerializedName("elements")
        val elements: List<Element> = emptyList()
    ) : SerializableModel()
}
