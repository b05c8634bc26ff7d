package di.provider.identityVerificationTabs;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorBuilder;
import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorFactory;
import app.android.di.provider.profile.sections.identityVerification.verification.view.IdentityVerificationTabsSubcomponent;

public final class IdentityVerificationTabsProviderFactory implements c_2<IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent>> {
  private final IdentityVerificationTabsModule module;
  private final j.a.a<IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent>> builderProvider;

  public IdentityVerificationTabsProviderFactory(IdentityVerificationTabsModule module, j.a.a<IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent> get() {
    return provideIdentityVerificationTabs(module, builderProvider.get());
  }

  /**
   * The builder passed to bindInjector is itself returned as the factory.
   */
  public static IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent> provideIdentityVerificationTabs(IdentityVerificationTabsModule module, IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The unchecked cast checks only the raw IdentityVerificationTabsInjectorFactory type and
    // throws ClassCastException if the builder lacks it.
    return (IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent>) builder;
  }
}
