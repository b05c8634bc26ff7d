package di.provider.common;

/**
 * The injector of the cache host for the subcomponent {@code T}, set on its screen.
 */
public interface CacheInjectorFactory<T> {
}
