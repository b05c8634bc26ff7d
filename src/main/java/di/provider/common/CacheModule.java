package di.provider.common;

/**
 * Binds the injector builder of the cache host as its injector.
 */
public class CacheModule {
    @SuppressWarnings("unchecked")
    public <T> CacheInjectorFactory<T> bindInjector(CacheInjectorBuilder<T> builder) {
        return (CacheInjectorFactory<T>) builder;
    }
}
