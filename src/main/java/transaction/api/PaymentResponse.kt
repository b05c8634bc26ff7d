/*
 * Gson model of a payment reply. PaymentInfo holds the flags and texts of how an invoice may be
 * paid, Data the token, amount and credit figures, and Info exposes four of PaymentInfo's fields.
 * Several PaymentInfo flags are private, so callers read them through isPayable(),
 * isCreditAvailable() and isShareable().
 */
package transaction.api

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of the payment calls: the address of the payment page, how the invoice may be paid
 * (paymentInfo) and the payment token and credit state (data).
 */
class PaymentResponse(
    @SerializedName("paymentInfo") val paymentInfo: PaymentInfo? = null,
    @SerializedName("data") val data: Data? = null
) : SerializableModel() {

    @SerializedName("success") val isSuccess: Boolean = false

    @SerializedName("message") val message: String? = null

    @SerializedName("url") val url: String? = null

    /**
     * A plain function returning the same value as the paymentInfo property.
     */
    fun paymentInfo(): PaymentInfo? = paymentInfo

    /** The same payment info as read by the bill and insurance sheets. */
    val info: Info? get() = paymentInfo?.let { Info(it) }

    class PaymentInfo : Serializable {
        @SerializedName("isPayable") private val payable: Boolean = false
        @SerializedName("isCreditAvailable") private val creditAvailable: Boolean = false
        @SerializedName("isCreditEnabled") val isCreditEnabled: Boolean = false
        @SerializedName("canPayWithCredit") val canPayWithCredit: Boolean = false
        @SerializedName("isWallet") val isWallet: Boolean = false
        @SerializedName("isCredit") val isCredit: Boolean = false
        @SerializedName("isOnline") val isOnline: Boolean = false
        @SerializedName("isCash") val isCash: Boolean = false
        /**
         * Defaults to true, unlike the other flags, so the title shows unless the reply sets the
         * key to false.
         */
        @SerializedName("isTitleVisible") val isTitleVisible: Boolean = true
        @SerializedName("title") val title: String? = null
        @SerializedName("subtitle") val subtitle: String? = null
        @SerializedName("description") val description: String? = null
        @SerializedName("message") val message: String? = null
        @SerializedName("url") val url: String? = null
        @SerializedName("redirectUrl") val redirectUrl: String? = null
        @SerializedName("fallbackUrl") val fallbackUrl: String? = null
        @SerializedName("gateways") val gateways: Gateways? = null
        @SerializedName("isShareable") private val shareable: Boolean = false
        @SerializedName("noticeTitle") private val notice: String? = null
        @SerializedName("noticeText") private val noticeBody: String? = null

        fun isPayable() = payable
        fun isCreditAvailable() = creditAvailable
        fun isShareable() = shareable
        /**
         * A notice counts only when its text is non-empty; a title alone doesn't make one. Title
         * and text read as empty strings when absent.
         */
        fun hasNotice() = !noticeBody.isNullOrEmpty()
        fun noticeTitle() = notice ?: ""
        fun noticeText() = noticeBody ?: ""
    }

    /**
     * Reads through to the wrapped PaymentInfo on every access, and the info property builds a new
     * wrapper each time it is read.
     */
    class Info(private val paymentInfo: PaymentInfo) {
        val isPayable get() = paymentInfo.isPayable()
        val isTitleVisible get() = paymentInfo.isTitleVisible
        val title get() = paymentInfo.title
        val description get() = paymentInfo.description
    }

    class Gateways(@SerializedName("list") val list: List<Gateway> = emptyList()) : Serializable

    class Gateway(
        @SerializedName("title") val title: String = "",
        @SerializedName("gatewayUrl") val gatewayUrl: String = ""
    ) : Serializable {
        /**
         * Widgets that show items through toString, such as an ArrayAdapter, list each gateway by
         * its title.
         */
        override fun toString() = title
    }

    /**
     * Amounts and credit figures arrive as strings; creditBalance and creditShortage default to
     * empty rather than null.
     */
    class Data : Serializable {
        @SerializedName("token") val token: String? = null
        @SerializedName("amount") val amount: String? = null
        @SerializedName("isCreditPaymentAvailable") val isCreditPaymentAvailable: Boolean = false
        @SerializedName("isCreditEnough") val isCreditEnough: Boolean = false
        @SerializedName("creditBalance") val creditBalance: String = ""
        @SerializedName("creditShortage") val creditShortage: String = ""
    }
}
