/*
 * Holds one password, which Gson writes under the name "password"; it defaults to an empty string.
 */
package ir.mimelin.android.ui.auth.password.set

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

class SetPasswordRequest(
    @SerializedName("password") val password: String = ""
) : SerializableModel()
