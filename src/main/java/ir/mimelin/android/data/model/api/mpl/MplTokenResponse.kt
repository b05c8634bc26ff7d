package ir.mimelin.android.data.model.api.mpl

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class MplTokenResponse : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("token") val token: String? = null
}
