package app.model.inquiry

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class InternetInquiryResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    /** One internet package offered for the number. */
    class Item : SerializableModel()
}
