package di.provider.profile;

import app.android.di.provider.profile.base.ProfileSubcomponent;
import app.android.di.provider.profile.base.ProfileSubcomponentBuilder;

/**
 * Binds the injector builder of the profile tab as its injector.
 */
public class ProfileModule {
    @SuppressWarnings("unchecked")
    public <T> ProfileSubcomponent<T> bindInjector(ProfileSubcomponentBuilder<T> builder) {
        return (ProfileSubcomponent<T>) builder;
    }
}
