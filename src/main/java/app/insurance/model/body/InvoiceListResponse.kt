/*
 * Gson-mapped reply carrying the body-insurance invoices; the BodyInsuranceInvoice entries come
 * under data and callers can only read them.
 */
package app.insurance.model.body

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * پاسخ فاکتورهای بیمه بدنه
 */
class InvoiceListResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    @SerializedName("data")
    var data: InvoiceListData? = null
        private set

    class InvoiceListData : Serializable {
        /**
         * The JSON key is result while the property is results; the SerializedName value, not the
         * property name, drives the mapping.
         */
        @SerializedName("result")
        var results: ArrayList<BodyInsuranceInvoice> = arrayListOf()
            private set
    }
}
