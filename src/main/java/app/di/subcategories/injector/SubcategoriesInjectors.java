/*
 * Fills the dependencies of a SubcategoriesActivity from outside the class. Each static method
 * writes one argument, either the provider typed on SubcategoriesFragmentSubcomponent or the
 * fragment dispatcher, straight into the matching field.
 */
package app.di.subcategories.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProvider;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent;

public final class SubcategoriesInjectors {

    public static void injectProvider(SubcategoriesActivity activity, SubcategoriesProvider<SubcategoriesFragmentSubcomponent> provider) {
        activity.provider = provider;
    }

    /**
     * The dispatcher is kept exactly as given, with no null check, and the activity relies on it
     * for injecting its fragments.
     */
    public static void injectFragmentInjector(SubcategoriesActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}
