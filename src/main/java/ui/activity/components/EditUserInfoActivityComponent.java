/*
 * Declares the injector Dagger uses to fill the injected members of each EditUserInfoActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;

/**
 * This component connects {@link EditUserInfoActivity} to Dagger.
 */
public interface EditUserInfoActivityComponent extends AndroidInjector<EditUserInfoActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<EditUserInfoActivity> {
    }
}
