/*
 * Plain holder of an id, name and drawable resource id for one list entry.
 */
package app.insurance.model

data class InsuranceListItem(
    val id  : Int,
    val name: String,
    val iconDrawable: Int,
)
