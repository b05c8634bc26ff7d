package app.ui.detailrows

/**
 * A body-insurance choice (banks, discounts) with a label and a subtitle.
 */
abstract class InsuranceItem {
    abstract fun getItemId(): Int

    abstract fun getItemSubtitle(): String

    abstract fun getItemLabel(): String
}
