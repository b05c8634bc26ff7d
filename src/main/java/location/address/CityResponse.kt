/*
 * Gson envelope for a city list response: a success flag plus an optional data block holding the
 * cities.
 */
package location.address

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * مدل پاسخ API برای لیست شهرها
 */
class CityResponse : SerializableModel(), Serializable {

    @SerializedName("success")
    val isSuccess: Boolean = false

    /**
     * Null when the JSON has no data object, so callers must null-check before reading cities.
     */
    @SerializedName("data")
    val data: CityListData? = null

    class CityListData : Serializable {
        @SerializedName("cities")
        val cities: ArrayList<City> = arrayListOf()
    }
}
