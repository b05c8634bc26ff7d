/*
 * Groups per-type bill details: sections stay null when absent, the mobile key fills phone, and
 * SavedBill reads only the section matching its type.
 */
package app.bills.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBillInfo(
    @SerializedName("water") val water: Water? = null,
    @SerializedName("electricity") val electricity: Electricity? = null,
    @SerializedName("gas") val gas: Gas? = null,
    @SerializedName("mobile") val phone: Phone? = null,
    @SerializedName("landline") val landline: Landline? = null,
    @SerializedName("ticket") val ticket: TrafficFines? = null
): Serializable
