/*
 * Represents one damage option as an InsuranceItem with an id and a title and no icon, read from
 * JSON by Gson. Equality and hashing use both fields.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Damage(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("title")
    private val titlex: String = ""
) : Serializable, InsuranceItem() {

    override fun getId(): Int {
        return id
    }

    override fun getIconUrl(): String {
        return ""
    }

    /**
     * The JSON key title fills the field titlex; getTitle and damageTitle both return it
     * unchanged.
     */
    override fun getTitle(): String {
        return titlex
    }

    val damageId: Int
        get() = id

    val damageTitle: String
        get() = titlex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Damage) return false

        if (id != other.id) return false
        if (titlex != other.titlex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + titlex.hashCode()
        return result
    }

    override fun toString(): String {
        return "Damage(id=$id, titlex=$titlex)"
    }

}
