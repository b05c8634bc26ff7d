package charity.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * With no defaults there is no no-arg constructor, so Gson builds this without running it and
 * absent keys stay null.
 */
data class CharityShowCaseResponse(
        @SerializedName("success")
        private val isSuccess: Boolean,
        @SerializedName("data")
        val data: List<CharityShowCase>?,
) : SerializableModel() {

    /**
     * Each field is nullable because a missing key leaves it null; charities can be null rather
     * than empty.
     */
    data class CharityShowCase(
            @SerializedName("type")
            private val type: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("subTitle")
            private val subTitle: String?,
            @SerializedName("description")
            private val description: String?,
            @SerializedName("link")
            private val link: String?,
            @SerializedName("staticImageName")
            private val staticImageName: String?,
            @SerializedName("dynamicImageURL")
            private val dynamicImageURL: String?,
            @SerializedName("priority")
            private val priority: Number?,
            @SerializedName("elementId")
            private val elementId: String?,
            @SerializedName("charities")
            val charities: List<Charity>?,
    ) : SerializableModel()
}
