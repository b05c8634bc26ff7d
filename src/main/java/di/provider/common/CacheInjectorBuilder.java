package di.provider.common;

/**
 * Builds the injector of the cache host for {@code T}; its module binds it as that injector.
 */
public interface CacheInjectorBuilder<T> {
}
