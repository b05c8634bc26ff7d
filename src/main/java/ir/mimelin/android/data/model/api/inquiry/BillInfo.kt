package ir.mimelin.android.data.model.api.inquiry

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A phone bill found by an inquiry; amount is in Rial. */
class BillInfo(@SerializedName("amount") val amount: String? = null) : Serializable
