package app.common.item

/**
 * An insurance choice shown with an icon and a title (car types, damages).
 */
abstract class InsuranceItem {
    abstract fun getId(): Int

    abstract fun getIconUrl(): String

    abstract fun getTitle(): String
}
