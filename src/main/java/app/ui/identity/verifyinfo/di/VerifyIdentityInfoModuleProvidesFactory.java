package app.ui.identity.verifyinfo.di;

import f.b.f_2;

import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector;
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjectorBuilder;
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoModuleTarget;

public final class VerifyIdentityInfoModuleProvidesFactory implements f.b.c_2<VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget>> {
  private final VerifyIdentityInfoModule instance;
  private final j.a.a<VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget>> builderProvider;

  public VerifyIdentityInfoModuleProvidesFactory(VerifyIdentityInfoModule instance, j.a.a<VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget>> builderProvider) {
    this.instance = instance;
    this.builderProvider = builderProvider;
  }

  @Override
  public VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget> get() {
    return provideVerifyIdentityInfoInjector(instance, builderProvider.get());
  }

  public static VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget> provideVerifyIdentityInfoInjector(
      VerifyIdentityInfoModule instance,
      VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget> builder) {
    // The module's result is not used; the argument itself is checked and returned.
    instance.provideVerifyIdentityInfoInjector(builder);
    // The check is applied to the builder argument, because that same object, cast to the injector
    // type, is what this factory returns.
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return (VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget>) builder;
  }
}
