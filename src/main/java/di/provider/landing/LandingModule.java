package di.provider.landing;

import app.android.di.provider.landing.base.LandingInjectorFactory;
import app.android.di.provider.landing.base.LandingInjectorBuilder;

/**
 * Binds the injector builder of the landing screen as its injector.
 */
public class LandingModule {
    @SuppressWarnings("unchecked")
    public <T> LandingInjectorFactory<T> bindInjector(LandingInjectorBuilder<T> builder) {
        return (LandingInjectorFactory<T>) builder;
    }
}
