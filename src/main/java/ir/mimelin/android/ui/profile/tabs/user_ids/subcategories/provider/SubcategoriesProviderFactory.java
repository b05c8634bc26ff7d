package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider;

/**
 * The provider of the subcategories screen that its module hands to the screen.
 */
public class SubcategoriesProviderFactory<T> implements SubcategoriesProvider<T> {
}
