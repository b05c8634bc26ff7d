/*
 * Models a payment result as Gson reads it from JSON. The flat fields describe the payment itself,
 * payer describes who paid, and detail is a tree of optional parts. type is compared with the
 * companion's string constants to tell which kind of transaction this is, and several properties
 * repeat others under second names. The nested classes implement Serializable or extend
 * SerializableModel.
 */
package ir.mimelin.android.data.model.api.transaction

import app.bill.model.BillTransactionRequest
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import transaction.api.ChargeRequest
import java.io.Serializable

/**
 * A finished (or failed) payment as the server reports it. type tells which result dialog shows
 * it; detail holds the parts each kind of transaction fills in.
 */
class Transaction : SerializableModel() {
    @SerializedName("id") var id: String = ""
    @SerializedName("identifier") val identifier: String = ""
    @SerializedName("type") var type: String? = null
    @SerializedName("title") var title: String = ""
    @SerializedName("amount") var amount: String? = null
    @SerializedName("date") var date: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("text") var text: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("note") var note: String? = null
    @SerializedName("trackingCode") var trackingCode: String? = null
    @SerializedName("trackingNumber") var trackingNumber: String? = null
    @SerializedName("uiccCode") var uiccCode: String? = null
    @SerializedName("paymentTime") var paymentTime: String? = null
    @SerializedName("paymentMethod") var paymentMethod: PaymentMethod? = null
    @SerializedName("priceRial") var priceRial: String = ""
    @SerializedName("mobileNumber") var mobileNumber: String? = null
    @SerializedName("reference") var reference: String? = null
    @SerializedName("referenceCode") var referenceCode: String? = null
    @SerializedName("passengerName") var passengerName: String? = null
    @SerializedName("payer") var payer: Payer? = null
    /**
     * detail stays null when the server sends no parts, so readers go through safe calls such as
     * detail?.billDetails.
     */
    @SerializedName("detail") var detail: Detail? = null

    /** The same payer and detail under the names some screens read them by. */
    val payerInfo: Payer? get() = payer
    val details: Detail? get() = detail
    /**
     * billDetail reaches one level into detail and is null when either detail or its billDetails
     * is missing.
     */
    val billDetail: BillDetails? get() = detail?.billDetails

    /**
     * Each predicate compares type with one distinct constant, so at most one can be true, and a
     * null or unlisted type makes all of them false.
     */
    fun isTopUp() = type == TOP_UP
    fun isTransfer() = type == TRANSFER
    fun isBill() = type == BILL
    fun isInfoOnly() = type == INFO
    fun isCard() = type == CARD
    fun isDetailed() = type == DETAILED
    fun isFull() = type == FULL
    fun isSimple() = type == SIMPLE
    fun isCharge() = type == CHARGE
    fun isAddCredit() = type == CREDIT

    /**
     * These properties read the same predicates under the names other screens use: isMobileTopUp
     * equals isTopUp and isCredit equals isAddCredit.
     */
    val isMobileTopUp: Boolean get() = isTopUp()
    /** A net package is bought as a transfer (its request is detail.transfer's). */
    val isNetPackage: Boolean get() = isTransfer()
    val isBillPayment: Boolean get() = isBill()
    val isCredit: Boolean get() = isAddCredit()

    class PaymentMethod(@SerializedName("title") val title: String? = null) : Serializable

    class Payer : Serializable {
        @SerializedName("fullName") var fullName: String? = null
        @SerializedName("phone") var phone: String? = null
        @SerializedName("isVerified") var isVerified: Boolean? = null
        /**
         * The flags are nullable Booleans, so an absent key, which stays null, is kept distinct
         * from an explicit false.
         */
        @SerializedName("isSuccessful") var isSuccessful: Boolean? = null

        /** A payer is shown in detail only with a name and a phone number. */
        fun isValid() = !fullName.isNullOrBlank() && !phone.isNullOrBlank()
    }

    class Detail : Serializable {
        @SerializedName("source") var source: Source? = null
        @SerializedName("place") var place: Info? = null
        @SerializedName("info") var info: Info? = null
        @SerializedName("destination") var destination: Destination? = null
        @SerializedName("card") var card: Card? = null
        @SerializedName("journey") var journey: Journey? = null
        @SerializedName("code") var code: Item? = null
        @SerializedName("flight") var flight: Flight? = null
        @SerializedName("receipt") var receipt: Receipt? = null
        /**
         * Each RequestHolder field wraps its request under a "request" key. Gson resolves T from
         * the field's declared type, so charge yields a ChargeRequest and transfer a
         * NetPackageTransactionRequest.
         */
        @SerializedName("cardInfo") var cardInfo: RequestHolder<MobileTopUpTransactionRequest>? = null
        @SerializedName("charge") var charge: RequestHolder<ChargeRequest>? = null
        @SerializedName("transfer") var transfer: RequestHolder<NetPackageTransactionRequest>? = null
        @SerializedName("billDetails") var billDetails: BillDetails? = null

        /**
         * chargeDetails and netPackageInfo return the charge and transfer holders themselves, not
         * the requests inside them.
         */
        val chargeDetails get() = charge
        val netPackageInfo get() = transfer
    }

    class Source : Serializable {
        @SerializedName("name") var name: String? = null
        @SerializedName("subtitle") var subtitle: String? = null
        /**
         * amount here is a Long that defaults to 0, unlike the top-level amount string, so a
         * missing amount reads as zero.
         */
        @SerializedName("amount") var amount: Long = 0
        @SerializedName("isSuccess") var isSuccess: Boolean? = null
        @SerializedName("items") var items: List<Item>? = null
        @SerializedName("count") var count: Int? = null
    }

    class Item(@SerializedName("value") var value: String? = null) : Serializable

    class Info : Serializable {
        @SerializedName("name") var name: String? = null
        @SerializedName("address") var address: String? = null
    }

    class Destination : Serializable {
        @SerializedName("number") var number: String? = null
        @SerializedName("cardNumber") var cardNumber: String? = null
        @SerializedName("bankName") var bankName: String? = null
        @SerializedName("iban") var iban: String? = null
    }

    class Card : Serializable {
        @SerializedName("pan") var pan: String? = null
        @SerializedName("holderName") var holderName: String? = null
        @SerializedName("ownerName") var ownerName: String? = null
        @SerializedName("cardNumber") var cardNumber: String? = null
        @SerializedName("bankCode") var bankCode: String? = null
        @SerializedName("isSuccessful") var isSuccessful: Boolean? = null
    }

    class Journey : Serializable {
        @SerializedName("payload") var payload: Payload? = null
        @SerializedName("cards") var cards: List<Item>? = null
    }

    class Payload : Serializable {
        @SerializedName("itemList") var itemList: InvoiceItems? = null
        @SerializedName("passengerItems") var passengerItems: InvoiceItems? = null
    }

    /**
     * InvoiceItems wraps the list under "invoiceItems", so payload.itemList.invoiceItems reaches
     * the rows. A missing list stays null rather than empty.
     */
    class InvoiceItems(@SerializedName("invoiceItems") var invoiceItems: List<Invoice.InvoiceItem>? = null) : Serializable

    /**
     * Invoice has no fields of its own; it only scopes InvoiceItem.
     */
    class Invoice : SerializableModel() {

        class InvoiceItem : SerializableModel() {
            @SerializedName("value") var value: String? = null
            @SerializedName("subValue") var subValue: String? = null
            /**
             * airport and airportInfo are separate keys that both reuse the Info shape of name and
             * address.
             */
            @SerializedName("airport") var airport: Info? = null
            @SerializedName("airportInfo") var airportInfo: Info? = null
            @SerializedName("meta") var meta: Meta? = null
        }
    }

    class Meta : Serializable {
        @SerializedName("text") var text: String? = null
        @SerializedName("secondaryText") var secondaryText: String? = null
    }

    class Flight(@SerializedName("ticket") var ticket: Ticket? = null) : Serializable

    class Ticket(@SerializedName("departure") var departure: String? = null) : Serializable

    /**
     * isTicketAvailable defaults to false, so a receipt without that key reads as having no
     * ticket.
     */
    class Receipt(@SerializedName("isTicketAvailable") var isTicketAvailable: Boolean = false) : Serializable

    class RequestHolder<T>(@SerializedName("request") var request: T? = null) : Serializable

    class BillDetails : Serializable {
        @SerializedName("isPaid") var isPaid: Boolean = false
        @SerializedName("request") var request: BillTransactionRequest? = null
        /**
         * This BillInfo resolves to the nested Transaction.BillInfo, not the inquiry package's
         * class of the same name, because inside Transaction the nested name takes precedence.
         */
        @SerializedName("billInfo") var billInfo: BillInfo? = null
    }

    class BillInfo : Serializable {
        @SerializedName("type") var type: String? = null
        @SerializedName("barcode") var barcode: String? = null
        @SerializedName("billId") var billId: String? = null
        @SerializedName("phone") var phone: String? = null
    }

    /**
     * These are the type strings the predicates compare against. They must match the server's type
     * values exactly, including case, because the comparison is plain equality.
     */
    companion object {
        const val TOP_UP = "topUp"
        const val TRANSFER = "transfer"
        const val BILL = "bill"
        const val INFO = "info"
        const val CARD = "card"
        const val DETAILED = "detailed"
        const val FULL = "full"
        const val SIMPLE = "simple"
        const val CHARGE = "charge"
        const val CREDIT = "credit"
    }
}
