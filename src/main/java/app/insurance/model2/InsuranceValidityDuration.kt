/*
 * Represents one choosable validity period as an InsuranceItem, identified by id and titled by its
 * duration text. The duration is kept as a string and is never parsed into a number; equality uses
 * both id and duration.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceValidityDuration(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("duration")
    private val duration: String = ""
) : Serializable, InsuranceItem() {
    override fun getId(): Int {
        return id
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getTitle(): String {
        return duration
    }


    /**
     * durationText returns the same string as getTitle; the id has no alias besides getId.
     */
    val durationText: String
        get() = duration

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceValidityDuration) return false
        if (id != other.id) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceValidityDuration(id=$id, duration=$duration)"
    }

}
