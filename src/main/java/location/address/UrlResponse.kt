/*
 * Gson envelope for a response that returns a single link inside its data block.
 */
package location.address

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * مدل پاسخ API حاوی لینک
 */
class UrlResponse : SerializableModel(), Serializable {
    
    /**
     * The success flag is private with no accessor, so outside code only reaches the link through
     * data.
     */
    @SerializedName("success")
    private val success: Boolean = false
    
    @SerializedName("data")
    val data: UrlData? = null
    
    class UrlData : Serializable {
        @SerializedName("url")
        val url: String = ""
    }
}
