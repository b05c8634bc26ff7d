package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider;

/**
 * Provides the presenter type {@code T} of the subcategories screen to its screen.
 */
public interface SubcategoriesProvider<T> {
}
