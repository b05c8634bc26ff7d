package ir.mimelin.android.data.model.api.transaction

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class Transaction : SerializableModel() {

    @SerializedName("identifier") val identifier: String = ""

    class Invoice : SerializableModel() {

        class InvoiceItem : SerializableModel()
    }
}
