/*
 * Declares the injector Dagger uses to fill the injected members of each AddUserIdActivity.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;

/**
 * This component connects {@link AddUserIdActivity} to Dagger.
 */
public interface AddUserIdActivityComponent extends AndroidInjector<AddUserIdActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AddUserIdActivity> {
    }
}
