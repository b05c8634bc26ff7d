package app.di.profile.injector;

import ir.mimelin.android.ui.profile.view.ProfileFragment;

import ir.mimelin.android.ui.profile.provider.ProfileSubcomponent;

public final class ProfileFragmentInjectors {

    /**
     * Sets a fragment field from another package, so that field must stay public.
     */
    public static void injectProvider(ProfileFragment fragment, ProfileSubcomponent<ProfileFragmentSubcomponent> provider) {
        fragment.provider = provider;
    }

}
