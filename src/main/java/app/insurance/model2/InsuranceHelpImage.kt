/*
 * Pairs a text key with a list of InsuranceListItem markup entries from the model package. The key
 * doubles as the item title. getId is fixed at 0, so equals tells instances apart by key and
 * markups.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import app.insurance.model.InsuranceListItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceHelpImage(
    @SerializedName("key")
    private val key: String = "",
    @SerializedName("markups")
    val markups: ArrayList<InsuranceListItem> = ArrayList()
) : Serializable, InsuranceItem() {
    override fun getId(): Int {
        return 0
    }

    override fun getTitle(): String {
        return key
    }

    override fun getIconUrl(): String {
        return ""
    }

    val imageKey: String
        get() = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceHelpImage) return false
        if (key != other.key) return false
        // markups match only when both lists hold equal elements in the same order.
        if (markups != other.markups) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + markups.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceHelpImage(key=$key, markups=$markups)"
    }

}
