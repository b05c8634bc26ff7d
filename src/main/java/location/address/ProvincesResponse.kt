/*
 * Gson envelope for the province list: a success flag plus an optional data block holding the
 * provinces.
 */
package location.address

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * مدل پاسخ API برای لیست استان‌ها
 */
class ProvincesResponse : SerializableModel(), Serializable {
    
    @SerializedName("success")
    val isSuccess: Boolean = false
    
    /**
     * Null when the response has no data object; provinces inside defaults to an empty list.
     */
    @SerializedName("data")
    val data: ProvincesData? = null
    
    class ProvincesData : Serializable {
        @SerializedName("provinces")
        val provinces: ArrayList<Province> = arrayListOf()
    }
}
