package di.provider.landing;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.landing.base.LandingInjectorBuilder;
import app.android.di.provider.landing.base.LandingInjectorFactory;
import app.android.di.provider.landing.view.LandingSubcomponent;

public final class LandingProviderFactory implements c_2<LandingInjectorFactory<LandingSubcomponent>> {
  public static LandingInjectorFactory<LandingSubcomponent> provideLanding(LandingModule module, LandingInjectorBuilder<LandingSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the builder given to the module, cast to LandingInjectorFactory; the cast throws if
    // it does not implement that type.
    return (LandingInjectorFactory<LandingSubcomponent>) builder;
  }
}
