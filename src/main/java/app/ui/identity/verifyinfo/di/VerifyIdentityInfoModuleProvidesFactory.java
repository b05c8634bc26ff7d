/*
 * Supplies the VerifyIdentityInfoInjector to the dependency graph. Each get() call fetches a
 * builder from its provider and hands it to the static provide method. That method calls the
 * module's provide method, requires the builder to be non-null, and returns the builder typed as
 * the injector.
 */
package app.ui.identity.verifyinfo.di;

import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector;
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjectorBuilder;
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoModuleTarget;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VerifyIdentityInfoModuleProvidesFactory implements Factory<VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget>> {
  private final VerifyIdentityInfoModule instance;
  private final Provider<VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget>> builderProvider;

  public VerifyIdentityInfoModuleProvidesFactory(VerifyIdentityInfoModule instance, Provider<VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget>> builderProvider) {
    this.instance = instance;
    this.builderProvider = builderProvider;
  }

  @Override
  public VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget> get() {
    // Asks the provider again on every call; this class caches nothing, so whether the same
    // builder comes back depends on the provider.
    return provideVerifyIdentityInfoInjector(instance, builderProvider.get());
  }

  public static VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget> provideVerifyIdentityInfoInjector(
      VerifyIdentityInfoModule instance,
      VerifyIdentityInfoInjectorBuilder<VerifyIdentityInfoModuleTarget> builder) {
    // The module's result is not used; the argument itself is checked and returned.
    instance.provideVerifyIdentityInfoInjector(builder);
    // checkNotNull throws NullPointerException with this message when the builder is null. By then
    // the module method has already run with that null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return (VerifyIdentityInfoInjector<VerifyIdentityInfoModuleTarget>) builder;
  }
}
