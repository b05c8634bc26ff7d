package di.provider.identityVerification;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorBuilder;
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory;

public final class IdentityVerificationProviderFactory implements c_2<IdentityVerificationInjectorFactory<Object>> {
  private final IdentityVerificationModule module;
  private final j.a.a<IdentityVerificationInjectorBuilder<Object>> builderProvider;

  public IdentityVerificationProviderFactory(IdentityVerificationModule module, j.a.a<IdentityVerificationInjectorBuilder<Object>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IdentityVerificationInjectorFactory<Object> get() {
    return provideIdentityVerification(module, builderProvider.get());
  }

  /**
   * Typed on Object rather than a subcomponent; returns the same builder passed to the module,
   * cast to the factory type.
   */
  public static IdentityVerificationInjectorFactory<Object> provideIdentityVerification(IdentityVerificationModule module, IdentityVerificationInjectorBuilder<Object> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return (IdentityVerificationInjectorFactory<Object>) builder;
  }
}
