package app.common.date

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A calendar day picked by the user: year, month (1-12) and day of month. */
open class ExpiryDate : Serializable {
    @SerializedName("year") var year: Int = 0
    @SerializedName("month") var month: Int = 0
    @SerializedName("day") var day: Int = 0
}
