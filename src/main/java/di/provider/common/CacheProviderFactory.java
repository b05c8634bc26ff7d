/*
 * Builds the cache injector factory. It takes a builder from builderProvider, passes it to
 * CacheModule's bindInjector, null-checks it, and returns the builder cast to
 * CacheInjectorFactory.
 */
package di.provider.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<CacheInjectorFactory<Object>> {
  private final CacheModule module;
  private final Provider<CacheInjectorBuilder<Object>> builderProvider;

  public CacheProviderFactory(CacheModule module, Provider<CacheInjectorBuilder<Object>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public CacheInjectorFactory<Object> get() {
    // Runs the full provide path on every call, with no caching.
    return provideCacheInjector(module, builderProvider.get());
  }

  public static CacheInjectorFactory<Object> provideCacheInjector(CacheModule module, CacheInjectorBuilder<Object> builder) {
    module.bindInjector(builder);
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the same object as the builder, and a builder that does not implement the interface
    // makes this cast throw ClassCastException.
    return (CacheInjectorFactory<Object>) builder;
  }
}
