/*
 * Holds one installment entry, a percentage and an integer date read from the persianDate key. It
 * is not an InsuranceItem, so it has no id or title, and equality covers both fields.
 */
package app.insurance.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Installment(
    @SerializedName("percent")
    val percent: Float = 0f,
    @SerializedName("persianDate")
    val date: Int = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Installment) return false

        // total-order comparison, as Float.compare
        if (percent.compareTo(other.percent) != 0) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        // Float.hashCode works from the float's bits, which agrees with the compareTo test in
        // equals.
        var result = percent.hashCode()
        result = 31 * result + date
        return result
    }

    override fun toString(): String {
        return "Installment(percent=$percent, date=$date)"
    }


}
