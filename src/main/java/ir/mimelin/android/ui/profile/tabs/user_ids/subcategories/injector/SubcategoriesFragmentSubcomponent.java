package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector;

/**
 * The subcomponent of the subcategories screen, the type argument of its injector.
 */
public interface SubcategoriesFragmentSubcomponent {
}
