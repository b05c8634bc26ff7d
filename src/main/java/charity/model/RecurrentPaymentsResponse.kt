/*
 * Models a response that lists recurring payments. Data holds recurrentPayments, and each payment
 * carries its period, amount, notification flags and a transaction naming its charity.
 */
package charity.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this object without calling the constructor. A
 * missing key then leaves data null and success false.
 */
class RecurrentPaymentsResponse(
        @SerializedName("success")
        private val success: Boolean,
        @SerializedName("data")
        val data: Data?,
) : SerializableModel() {

    /**
     * The default empty list only takes effect through Kotlin's no-argument constructor, which
     * exists because every parameter has a default.
     */
    data class Data(

            @SerializedName("recurrentPayments")
            val recurrentPayments: List<RecurrentPayment> = listOf(),
    ) : SerializableModel()

    /**
     * A value of -1 stands for a missing period, finishAt or priceRial.
     */
    data class RecurrentPayment(
            @SerializedName("id")
            val id: String = "",
            @SerializedName("period")
            val period: Int = -1,
            @SerializedName("finishAt")
            private val finishAt: Number = -1,
            @SerializedName("priceRial")
            val priceRial: Number = -1,
            @SerializedName("notifyOnPayment")
            val isNotifyOnPayment: Boolean = false,
            @SerializedName("notifyOnLowCredit")
            val isNotifyOnLowCredit: Boolean = false,
            @SerializedName("transaction")
            val transaction: Transaction? = null,
    ) : SerializableModel() {

        data class Transaction(
                @SerializedName("charity")
                val charity: Charity? = null,
        ) : SerializableModel() {
            /**
             * This nested Charity is separate from charity.model.Charity and maps only id, name
             * and iconURL.
             */
            data class Charity(
                    @SerializedName("id")
                    val id: String = "",
                    @SerializedName("name")
                    val name: String = "",
                    @SerializedName("iconURL")
                    val iconURL: String = "",
            ) : SerializableModel()
        }
    }
}
