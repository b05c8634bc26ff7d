/*
 * Declares the injector Dagger uses to fill the injected members of each UserAccountActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.user_account.view.UserAccountActivity;

/**
 * This component connects {@link UserAccountActivity} to Dagger.
 */
public interface UserAccountActivityComponent extends AndroidInjector<UserAccountActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<UserAccountActivity> {
    }
}
