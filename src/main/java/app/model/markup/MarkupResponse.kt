package app.model.markup

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * Markup content by key (services/markup/{key}): a list of typed items.
 */
data class MarkupResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: ArrayList<InsuranceListItem> = arrayListOf()
) : SerializableModel() {

    data class InsuranceListItem(
        @SerializedName("type")
        val type: String = ""
    ) : SerializableModel()
}
