/*
 * Gson model of a markup page. The response holds an ordered list of items, and each item is a
 * tagged union whose nested part classes carry the content of one kind. Every constructor
 * parameter has a default, so Kotlin adds a no-argument constructor and a field absent from the
 * JSON keeps its default.
 */
package app.model.markup

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * Markup content by key (services/markup/{key}): a list of typed items. An item's type names the
 * one of its parts that it carries (slider, image, heading1, heading2, normalText, bullet,
 * numbering); colours are "#RRGGBB" strings.
 */
data class MarkupResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: ArrayList<InsuranceListItem> = arrayListOf()
) : SerializableModel() {

    /**
     * The type is a free string. A reader switches on it and reads the matching part, which is
     * null when the JSON omits it.
     */
    data class InsuranceListItem(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("slider")
        val slider: SliderItem? = null,
        @SerializedName("image")
        val image: ImageItem? = null,
        @SerializedName("heading1")
        val heading1: HeaderItem? = null,
        @SerializedName("heading2")
        val heading2: HeaderItem? = null,
        @SerializedName("normalText")
        val normalText: NormalTextItem? = null,
        @SerializedName("bullet")
        val bullet: BulletItem? = null,
        @SerializedName("numbering")
        val numbering: NumberingItem? = null
    ) : SerializableModel()

    data class SliderItem(@SerializedName("links") val links: ArrayList<String>? = null) : SerializableModel()

    data class ImageItem(@SerializedName("url") val url: String? = null) : SerializableModel()

    /**
     * Shared by heading1 and heading2; the two levels differ only in which field holds the part.
     */
    data class HeaderItem(
        @SerializedName("text") val text: String? = null,
        @SerializedName("color") val color: String? = null
    ) : SerializableModel()

    data class NormalTextItem(
        @SerializedName("text") val text: String? = null,
        @SerializedName("color") val color: String? = null
    ) : SerializableModel()

    /**
     * The items keep their JSON order, and one colour applies to the whole list.
     */
    data class BulletItem(
        @SerializedName("items") val items: ArrayList<String>? = null,
        @SerializedName("color") val color: String? = null
    ) : SerializableModel()

    /**
     * Same shape as BulletItem but a separate type, so the two kinds stay apart.
     */
    data class NumberingItem(
        @SerializedName("items") val items: ArrayList<String>? = null,
        @SerializedName("color") val color: String? = null
    ) : SerializableModel()
}
