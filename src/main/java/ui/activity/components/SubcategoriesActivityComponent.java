/*
 * Declares the injector Dagger uses to fill the injected members of each SubcategoriesActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;

/**
 * This component connects {@link SubcategoriesActivity} to Dagger.
 */
public interface SubcategoriesActivityComponent extends AndroidInjector<SubcategoriesActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<SubcategoriesActivity> {
    }
}
