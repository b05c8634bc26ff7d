/*
 * Declares an injector for ProfileInjectionTarget, plus the factory type that creates one from a
 * target instance.
 */
package app.di.profile.core;

import dagger.android.AndroidInjector;

import ir.talrolor.android.ui.profile.sections.wallet.core.view.ProfileInjectionTarget;

public interface ProfileSubcomponent extends AndroidInjector<ProfileInjectionTarget> {
    interface ProfileSubcomponentBuilder extends AndroidInjector.Factory<ProfileInjectionTarget> {
    }

}
