/*
 * Declares the injector Dagger uses to fill the injected members of each ChangePasswordActivity
 * instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;

/**
 * This component connects {@link ChangePasswordActivity} to Dagger.
 */
public interface ChangePasswordActivityComponent extends AndroidInjector<ChangePasswordActivity> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<ChangePasswordActivity> {
    }
}
