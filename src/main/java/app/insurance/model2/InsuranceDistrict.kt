/*
 * Represents one district as an InsuranceItem, identified by id and titled by name, with no icon.
 * Equality and hashing use exactly these two fields.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceDistrict(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("name")
    private val name: String = ""
) : Serializable, InsuranceItem() {
    override fun getId(): Int {
        return id
    }

    override fun getIconUrl(): String {
        return ""
    }

    override fun getTitle(): String {
        return name
    }

    /**
     * Only the id has a named alias; the name is reachable through getTitle alone.
     */
    val districtId: Int
        get() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceDistrict) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, id 4 with name "A" hashes to 31 * 4 + 65 = 189.
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceDistrict(id=$id, name=$name)"
    }

}
