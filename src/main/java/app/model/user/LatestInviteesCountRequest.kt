/*
 * Builds the query map for an invitee-count request over a period. Period and type are always
 * sent, and period defaults to "0".
 */
package app.model.user

import app.util.AccountType
import app.util.PeriodType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

data class LatestInviteesCountRequest(
    @SerializedName("period")
    val period: Int? = null,
    @SerializedName("type")
    val type: PeriodType = PeriodType.WEEKLY,
    @SerializedName("idType")
    val idType: AccountType? = null,
): Serializable {

    fun toMap(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("period", (period ?: 0).toString())
            put("type", type.type)
            idType?.let {
                put("idType", idType.type)
                // referId is added only for the REFER_ID account type, and only when
                // idType.myReferId?.id is non-null.
                if (idType.type == app.util.AccountType.REFER_ID.type)
                    idType.myReferId?.id?.let { referId -> put("referId", referId.toString()) }
            }
        }
    }

}
