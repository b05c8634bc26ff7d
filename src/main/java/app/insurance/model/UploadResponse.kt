/*
 * Gson-mapped upload reply holding a success flag, an info text and a nested data object with an
 * uploaded flag.
 */
package app.insurance.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UploadResponse : SerializableModel(), Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        /**
         * Private setters mean values arrive only through Gson filling the fields, never from
         * callers.
         */
        private set

    @SerializedName("info")
    var info: String = ""
        private set

    @SerializedName("data")
    private var data: UploadData? = null

    class UploadData : Serializable {
        @SerializedName("uploaded")
        private val uploaded: Boolean = false
    }
}
