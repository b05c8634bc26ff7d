package di.provider.cache;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.cache.base.InjectorBuilder;
import app.android.di.provider.cache.base.InjectorFactory;
import app.android.di.provider.cache.fingerprint.FingerPrintSubcomponent;

public final class ActivityInjectorFactory implements c_2<InjectorFactory<FingerPrintSubcomponent>> {
  private final CacheInjectorModule module;
  private final j.a.a<InjectorBuilder<FingerPrintSubcomponent>> builderProvider;

  public ActivityInjectorFactory(CacheInjectorModule module, j.a.a<InjectorBuilder<FingerPrintSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public InjectorFactory<FingerPrintSubcomponent> get() {
    return provideInjector(module, builderProvider.get());
  }

  public static InjectorFactory<FingerPrintSubcomponent> provideInjector(CacheInjectorModule module, InjectorBuilder<FingerPrintSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The bound builder itself is returned, and the cast throws ClassCastException unless it also
    // implements InjectorFactory.
    return (InjectorFactory<FingerPrintSubcomponent>) builder;
  }
}
