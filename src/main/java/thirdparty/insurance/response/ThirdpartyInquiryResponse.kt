package thirdparty.insurance.response

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class ThirdpartyInquiryResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false
}
