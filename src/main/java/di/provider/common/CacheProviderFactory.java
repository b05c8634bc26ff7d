package di.provider.common;

import f.b.c_2;
import f.b.f_2;

public final class CacheProviderFactory implements c_2<CacheInjectorFactory<Object>> {
  private final CacheModule module;
  private final j.a.a<CacheInjectorBuilder<Object>> builderProvider;

  public CacheProviderFactory(CacheModule module, j.a.a<CacheInjectorBuilder<Object>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public CacheInjectorFactory<Object> get() {
    return provideCacheInjector(module, builderProvider.get());
  }

  public static CacheInjectorFactory<Object> provideCacheInjector(CacheModule module, CacheInjectorBuilder<Object> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the builder itself; the cast fails at runtime unless it implements
    // CacheInjectorFactory.
    return (CacheInjectorFactory<Object>) builder;
  }
}
