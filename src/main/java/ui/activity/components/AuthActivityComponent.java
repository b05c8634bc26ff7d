package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;

/**
 * This component connects {@link AuthActivity} to Dagger.
 */
public interface AuthActivityComponent extends AndroidInjector<AuthActivity> {

    /**
     * Factory Dagger uses to create the AuthActivity injector.
     */
    interface Builder extends AndroidInjector.Factory<AuthActivity> {
    }
}
