package app.di.subcategories.module;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProviderFactory;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent;

/**
 * Injects the provider of the subcategories screen before its module provides it.
 */
public interface SubcategoriesSubcomponent {
    void inject(SubcategoriesProviderFactory<SubcategoriesFragmentSubcomponent> factory);
}
