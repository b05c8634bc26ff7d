/*
 * Gson envelope for the list of current requests: a success flag plus an optional data block
 * wrapping the requests.
 */
package location.address

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * مدل پاسخ API برای درخواست‌های جاری
 */
class CurrentRequestsResponse : SerializableModel(), Serializable {
    
    @SerializedName("success")
    val isSuccess: Boolean = false
    
    @SerializedName("data")
    val data: CurrentRequestsData? = null
    
    class CurrentRequestsData : Serializable {
        /**
         * Left as an empty list when the key is missing, so looping over it needs no null check
         * once data itself is non-null.
         */
        @SerializedName("currentRequests")
        val currentRequests: ArrayList<CurrentRequest> = arrayListOf()
    }
}
