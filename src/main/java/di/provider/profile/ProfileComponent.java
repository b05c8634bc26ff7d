/*
 * Declares an AndroidInjector for ProfileFragment together with its nested creation Factory.
 */
package di.provider.profile;

import ir.mimelin.android.ui.profile.view.ProfileFragment;
import dagger.android.AndroidInjector;

public interface ProfileComponent extends AndroidInjector<ProfileFragment> {
    /**
     * create takes a ProfileFragment and returns the injector for it.
     */
    interface Builder extends AndroidInjector.Factory<ProfileFragment> {

    }
}
