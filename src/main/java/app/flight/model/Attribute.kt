package app.flight.model

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * One passenger's data in a booking. SelectInformationActivity fills it; reference ties it to
 * its place in the passenger list.
 */
class Attribute : SerializableModel() {
    @SerializedName("firstName") var firstName: String = ""
    @SerializedName("lastName") var lastName: String = ""
    @SerializedName("gender") var gender: String = ""
    @SerializedName("nationality") var nationality: String = ""
    @SerializedName("passportExpiry") var passportExpiry: String = ""
    @SerializedName("birthDate") var birthDate: String = ""
    @SerializedName("passportNumber") var passportNumber: String = ""
    @SerializedName("nationalCode") var nationalCode: String = ""
    @SerializedName("phone") var phone: String = ""
    @SerializedName("email") var email: String = ""
    @SerializedName("reference") var reference: String = ""
}
