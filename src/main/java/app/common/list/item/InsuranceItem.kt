package app.common.list.item

/**
 * An insurance list row (companies, zones, the user's insurances).
 */
abstract class InsuranceItem {
    abstract val itemId: Int

    abstract val itemImageUrl: String

    abstract val itemTitle: String
}
