/*
 * Stores a cache injector factory in the given CacheHost's injector field, replacing any earlier
 * value.
 */
package di.provider.common;

public final class CacheInjector {
    public static void injectCache(CacheHost host,
                                   CacheInjectorFactory<Object> injector) {
        host.injector = injector;
    }
}
