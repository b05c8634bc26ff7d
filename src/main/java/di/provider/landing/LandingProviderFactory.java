/*
 * Provides the Landing injector factory. get takes a builder from builderProvider and runs
 * provideLanding with it and the LandingModule. That method calls bindInjector on the builder,
 * rejects null, and returns the builder cast to LandingInjectorFactory.
 */
package di.provider.landing;

import app.android.di.provider.landing.base.LandingInjectorBuilder;
import app.android.di.provider.landing.base.LandingInjectorFactory;
import app.android.di.provider.landing.view.LandingSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LandingProviderFactory implements Factory<LandingInjectorFactory<LandingSubcomponent>> {
  private final LandingModule module;
  /**
   * Called once per get, and no builder is kept between calls.
   */
  private final Provider<LandingInjectorBuilder<LandingSubcomponent>> builderProvider;

  public LandingProviderFactory(LandingModule module, Provider<LandingInjectorBuilder<LandingSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public LandingInjectorFactory<LandingSubcomponent> get() {
    // Every call goes through the full provide path again.
    return provideLanding(module, builderProvider.get());
  }

  public static LandingInjectorFactory<LandingSubcomponent> provideLanding(LandingModule module, LandingInjectorBuilder<LandingSubcomponent> builder) {
    module.bindInjector(builder);
    // A null builder stops here with NullPointerException and this message.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the builder object unchanged, and the cast throws ClassCastException if its class
    // lacks the factory interface.
    return (LandingInjectorFactory<LandingSubcomponent>) builder;
  }
}
