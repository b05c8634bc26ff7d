/*
 * Gson-mapped summary of one of the user's insurance requests, keyed by receiptId and shown in
 * shared list code through InsuranceItem. Constructor fields carry request state, payment flags
 * and a pending transaction. Body fields hold policy data. Derived getters classify the insurance
 * type by its numeric id and pick an icon.
 */
package app.insurance.model2

import androidx.annotation.DrawableRes
import app.R
import app.common.list.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyInsuranceItem(
    @SerializedName("receiptId")
    val receiptId: Int = 0,

    @SerializedName("insureType")
    val insureType: String = "",

    @SerializedName("insureTypeId")
    val insureTypeId: Int = 0,

    @SerializedName("insureCompanyName")
    val insureCompanyName: String = "",

    @SerializedName("insureCompanyId")
    val insureCompanyId: Int = 0,

    @SerializedName("title")
    val titlex: String = "",

    @SerializedName("companyIconUrl")
    val companyIconUrl: String = "",

    @SerializedName("stateTitle")
    val stateTitle: String = "",

    @SerializedName("canContinuePayment")
    val canContinuePayment: Boolean = false,

    @SerializedName("description")
    val description: String = "",

    @SerializedName("persianRequestDate")
    val persianRequestDate: String = "",

    @SerializedName("hasWaitingTransaction")
    val hasWaitingTransaction: Boolean = false,

    @SerializedName("waitingTransactionAmountToman")
    val waitingTransactionAmountToman: String = "",

    @SerializedName("waitingTransactionDescription")
    val waitingTransactionDescription: String = "",
) : InsuranceItem(), Serializable {

    /**
     * These body properties sit outside the primary constructor, so equals, hashCode, copy and
     * toString ignore them, and copy resets them to null or 0. They are filled only when
     * reflection-based deserialization such as Gson writes the fields.
     */
    @SerializedName("policyNumber")
    val policyNumber: String? = null

    @SerializedName("duration")
    val duration: String? = null

    /** When the policy ends, in milliseconds. */
    @SerializedName("expireDate")
    val expireDate: Long = 0

    override val itemId: Int get() = receiptId

    override val itemImageUrl: String get() = companyIconUrl

    /**
     * The title shown in lists is the company name, not the titlex field.
     */
    override val itemTitle: String get() = insureCompanyName

    /**
     * Compares only the numeric id, so it stays true even if the insureType text differs.
     */
    val isInsureTypeTen: Boolean get() = insureTypeId == 10

    val isInsureTypeThirty: Boolean get() = insureTypeId == 30

    /**
     * Returns the same drawable for every item, whatever the insurance type.
     */
    @get:DrawableRes
    val iconResId: Int get() = R.drawable.ic_car_property
}
