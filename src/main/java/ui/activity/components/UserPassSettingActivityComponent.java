/*
 * Declares the injector Dagger uses to fill the injected members of each UserPassSettingActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;

/**
 * This component connects {@link UserPassSettingActivity} to Dagger.
 */
public interface UserPassSettingActivityComponent extends AndroidInjector<UserPassSettingActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<UserPassSettingActivity> {
    }
}
