/*
 * Holds a Gson-mapped daily-profit reply: a success flag and an optional list of per-day entries,
 * each with a rial total, a count, a day and a time string.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DailyProfitResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: List<DailyProfit>? = null,
): SerializableModel(), Serializable {

    data class DailyProfit(
        @SerializedName("overallRial")
        val overallRial: Int = 0,
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("day")
        val day: Int? = null,
        @SerializedName("time")
        val time: String? = null
    ): Serializable
}
