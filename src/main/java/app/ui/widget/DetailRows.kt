package app.ui.widget

/**
 * Rows of details; here only the item type that third-party insurance choices extend.
 */
class DetailRows {

    abstract class InsuranceItem {
        abstract fun getItemId(): Int

        abstract fun getItemDescription(): String

        abstract fun getItemTitle(): String
    }
}
