package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.userpass.view.UserPassActivity;

/**
 * This component connects {@link UserPassActivity} to Dagger.
 */
public interface UserPassActivityComponent extends AndroidInjector<UserPassActivity> {

    /**
     * Declares nothing itself; create(instance) comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<UserPassActivity> {
    }
}
