/*
 * Holds one airport as read from JSON by its Gson names, with value equality so two instances with
 * the same four fields count as the same airport, including the private terminal that outside code
 * cannot read.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Airport(
    @SerializedName("name") val name: String = "",
    @SerializedName("terminal") private val terminal: String = "",
    @SerializedName("iataCode") val iataCode: String = "",
    @SerializedName("region") val region: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Airport)
            return false
        else if (name == other.name && terminal == other.terminal && iataCode == other.iataCode && region == other.region)
            return true
        return false
    }

    /**
     * Hashes the same four fields that equals compares, so equal airports always hash alike and
     * can serve as keys in hash-based maps and sets.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + terminal.hashCode()
        result = 31 * result + iataCode.hashCode()
        result = 31 * result + region.hashCode()
        return result
    }


    override fun toString(): String {
        return "Airport(name=$name, terminal=$terminal, iataCode=$iataCode, region=$region)"
    }
}
