/*
 * Injects a UserAccountActivity by assigning fields directly. One static method sets its provider,
 * typed on Object, and the other sets the dispatcher used for its fragments.
 */
package app.di.useraccount.injector;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProvider;
import ir.mimelin.android.ui.profile.tabs.others.user_account.view.UserAccountActivity;

public final class UserAccountInjectors {

    public static void injectProvider(UserAccountActivity activity, UserAccountProvider<Object> provider) {
        activity.provider = provider;
    }

    /**
     * Stores the given dispatcher as is; nothing is checked, so a null argument leaves the field
     * null.
     */
    public static void injectFragmentInjector(UserAccountActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

}
