package di.provider.common;

/**
 * Holds the cache injector that CacheInjector sets.
 */
public class CacheHost {
    public CacheInjectorFactory<Object> injector;
}
