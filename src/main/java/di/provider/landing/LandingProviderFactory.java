package di.provider.landing;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.landing.base.LandingInjectorBuilder;
import app.android.di.provider.landing.base.LandingInjectorFactory;
import app.android.di.provider.landing.view.LandingSubcomponent;

public final class LandingProviderFactory implements c_2<LandingInjectorFactory<LandingSubcomponent>> {
  private final LandingModule module;
  private final j.a.a<LandingInjectorBuilder<LandingSubcomponent>> builderProvider;

  public LandingProviderFactory(LandingModule module, j.a.a<LandingInjectorBuilder<LandingSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public LandingInjectorFactory<LandingSubcomponent> get() {
    return provideLanding(module, builderProvider.get());
  }

  public static LandingInjectorFactory<LandingSubcomponent> provideLanding(LandingModule module, LandingInjectorBuilder<LandingSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the builder given to the module, cast to LandingInjectorFactory; the cast throws if
    // it does not implement that type.
    return (LandingInjectorFactory<LandingSubcomponent>) builder;
  }
}
