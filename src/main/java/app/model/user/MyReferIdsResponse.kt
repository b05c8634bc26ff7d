/*
 * Holds a reply listing refer ids, each paired with its referral link. The list defaults to empty
 * and each string defaults to "".
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyReferIdsResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val myReferIds: List<MyReferId> = emptyList()
): SerializableModel(), Serializable {

    data class MyReferId(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("referralLink")
        val referralLink: String = ""
    ): Serializable
}
