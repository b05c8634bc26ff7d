package di.provider.cache;

import app.android.di.provider.cache.base.InjectorFactory;
import app.android.di.provider.cache.base.InjectorBuilder;

/**
 * Binds the injector builder of the fingerprint screen as its injector.
 */
public class CacheInjectorModule {
    @SuppressWarnings("unchecked")
    public <T> InjectorFactory<T> bindInjector(InjectorBuilder<T> builder) {
        return (InjectorFactory<T>) builder;
    }
}
