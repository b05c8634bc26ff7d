/*
 * Serializable holder for a nullable list of person ID strings, mapped from JSON key "personId".
 */
package ir.mimelin.android.data.model.api.flight

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PersonId(

        @SerializedName("personId")
        var personId: ArrayList<String>? = ArrayList(),

        ) : Serializable
