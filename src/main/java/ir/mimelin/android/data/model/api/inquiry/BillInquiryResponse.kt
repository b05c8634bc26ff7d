package ir.mimelin.android.data.model.api.inquiry

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a bill inquiry. */
class BillInquiryResponse(@SerializedName("data") val data: BillInfo? = null) : Serializable {

    class BillInfo(
        @SerializedName("title") val title: String? = null,
        @SerializedName("amount") val amount: String? = null
    ) : Serializable
}
