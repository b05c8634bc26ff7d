/*
 * Sets a ProfileFragment's provider field to the given ProfileSubcomponent typed on
 * ProfileInjector, using a plain assignment.
 */
package app.di.profile.injector;

import ir.mimelin.android.ui.profile.view.ProfileFragment;

import app.android.di.provider.profile.base.ProfileSubcomponent;
import app.android.di.provider.profile.view.ProfileInjector;

public final class ProfileFragmentInjectors {

    public static void injectProvider(ProfileFragment fragment, ProfileSubcomponent<ProfileInjector> provider) {
        fragment.provider = provider;
    }

}
