/*
 * Carries the identity-verification form fields and turns them into a multipart form body for
 * upload. Gson maps each field by its serialized name. Each read of requestBody builds a new
 * MultipartBody from the current text values, and it attaches the picture only when a local file
 * was resolved from pictureUri.
 */
package ir.mimelin.android.data.model.api.user

import android.net.Uri
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Keep
data class IdentityVerificationRequest(
        @SerializedName("firstName") var firstName: String,
        @SerializedName("lastName") var lastName: String,
        @SerializedName("nationalId") var nationalId: String,
        @SerializedName("phone") var phone: String,
        @SerializedName("iban") var iban: String,
        @SerializedName("userDescription") var userDescription: String = "",
        @SerializedName("file")
        var pictureUri: String? = null) : Serializable {

    // Local file behind pictureUri, resolved once at construction
    private val imageFile: File? = pictureUri?.let { Uri.parse(it) }?.path?.let { File(it) }

    val requestBody: MultipartBody
        get() {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart("firstName", firstName)
            builder.addFormDataPart("lastName", lastName)
            builder.addFormDataPart("nationalId", nationalId)
            builder.addFormDataPart("phone", phone)
            builder.addFormDataPart("iban", iban)
            // A blank description, such as one made only of spaces, is left out of the form
            // instead of being sent empty.
            if (userDescription.isNotBlank())
                builder.addFormDataPart("userDescription", userDescription)

            // The part is always named image.png and typed image/png, whatever the source file is.
            // imageFile is fixed at construction, so later changes to pictureUri do not reach this
            // part.
            imageFile?.also {
                builder.addFormDataPart("file", "image.png",
                        RequestBody.create(MediaType.parse("image/png"), it))
            }
            return builder.build()
        }
}
