package ir.mimelin.android.widget

/**
 * Only the kinds of the user's items are named in the first commit (CharitiesActivity).
 */
class MyItemsCardView {

    enum class MyItem {
        MY_CHARITIES
    }
}
