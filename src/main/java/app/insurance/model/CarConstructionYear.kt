/*
 * Wraps one car construction year as an InsuranceItem: id is the item id, year the label, subtitle
 * empty.
 */
package app.insurance.model

import app.ui.detailrows.InsuranceItem
import java.io.Serializable

data class CarConstructionYear(
    val id: Int,
    val year: String
) : InsuranceItem(), Serializable {
    override fun getItemId(): Int = id
    override fun getItemSubtitle(): String = ""
    override fun getItemLabel(): String = year
}
