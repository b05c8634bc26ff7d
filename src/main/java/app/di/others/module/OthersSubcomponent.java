/*
 * Declares a dagger.android injector for OthersActivity, together with a nested factory interface
 * that creates such injectors from an activity instance.
 */
package app.di.others.module;

import ir.mimelin.android.ui.profile.tabs.others.others.injector.OthersActivity;
import dagger.android.AndroidInjector;

public interface OthersSubcomponent extends AndroidInjector<OthersActivity> {
    interface OthersSubcomponentBuilder extends AndroidInjector.Factory<OthersActivity> { }

}
