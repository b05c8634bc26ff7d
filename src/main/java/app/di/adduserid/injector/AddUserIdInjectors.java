/*
 * Sets the dependencies of an AddUserIdActivity from outside it, where each static method assigns
 * one argument directly to one of the activity's fields.
 */
package app.di.adduserid.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProvider;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent;

public final class AddUserIdInjectors {

    public static void injectProvider(AddUserIdActivity activity, AddUserIdProvider<AddUserIdFragmentSubcomponent> provider) {
        activity.provider = provider;
    }

    /**
     * Keeps the given dispatcher as the activity's fragment injector; no check is made, so a null
     * argument is stored as null.
     */
    public static void injectFragmentInjector(AddUserIdActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}
