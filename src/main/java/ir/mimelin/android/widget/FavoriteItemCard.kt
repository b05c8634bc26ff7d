package ir.mimelin.android.widget

/**
 * Only the models of a favourite item are named in the first commit (CharitiesActivity).
 */
class FavoriteItemCard {

    sealed class FavoriteItemModels {
        object RecentChanges : FavoriteItemModels()
    }
}
