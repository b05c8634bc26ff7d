package app.model.inquiry

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class InternetInquiryResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("data") val data: Data? = null

    class Data(@SerializedName("packages") val packages: List<Item> = emptyList())

    /** One internet package offered for the number: its id, title and price in Rial. */
    class Item(
        @SerializedName("id") val id: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("priceRial") val priceRial: String = ""
    ) : SerializableModel()
}
