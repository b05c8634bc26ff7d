package charity.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class CharityShowCaseResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}
