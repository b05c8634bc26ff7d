/*
 * Provides the FingerPrintSubcomponent injector factory. get takes a builder from builderProvider
 * and runs the static provideInjector. That method passes the builder to the CacheInjectorModule's
 * bindInjector, null-checks it, and returns the same object cast to InjectorFactory.
 */
package di.provider.cache;

import app.android.di.provider.cache.base.InjectorBuilder;
import app.android.di.provider.cache.base.InjectorFactory;
import app.android.di.provider.cache.fingerprint.FingerPrintSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityInjectorFactory implements Factory<InjectorFactory<FingerPrintSubcomponent>> {
  private final CacheInjectorModule module;
  /**
   * This provider is called once per get, so the provider alone decides whether builders are
   * reused or fresh.
   */
  private final Provider<InjectorBuilder<FingerPrintSubcomponent>> builderProvider;

  public ActivityInjectorFactory(CacheInjectorModule module, Provider<InjectorBuilder<FingerPrintSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public InjectorFactory<FingerPrintSubcomponent> get() {
    // Each call resolves the provider again, and nothing is kept in this class.
    return provideInjector(module, builderProvider.get());
  }

  public static InjectorFactory<FingerPrintSubcomponent> provideInjector(CacheInjectorModule module, InjectorBuilder<FingerPrintSubcomponent> builder) {
    module.bindInjector(builder);
    // Throws NullPointerException with this message when the builder is null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The builder object itself is returned, and the cast fails with ClassCastException if it does
    // not implement InjectorFactory.
    return (InjectorFactory<FingerPrintSubcomponent>) builder;
  }
}
