/*
 * Supplies the IdentityVerification injector factory to Dagger. get draws a builder from
 * builderProvider and forwards it with the module to provideIdentityVerification. That static
 * method registers the builder through bindInjector, rejects null, and hands back the builder cast
 * to IdentityVerificationInjectorFactory.
 */
package di.provider.identityVerification;

import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorBuilder;
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdentityVerificationProviderFactory implements Factory<IdentityVerificationInjectorFactory<Object>> {
  private final IdentityVerificationModule module;
  /**
   * Queried once per get call, so this factory holds no builder of its own between calls.
   */
  private final Provider<IdentityVerificationInjectorBuilder<Object>> builderProvider;

  public IdentityVerificationProviderFactory(IdentityVerificationModule module, Provider<IdentityVerificationInjectorBuilder<Object>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IdentityVerificationInjectorFactory<Object> get() {
    return provideIdentityVerification(module, builderProvider.get());
  }

  /**
   * The static form lets callers supply a module and a builder directly, without a Provider.
   */
  public static IdentityVerificationInjectorFactory<Object> provideIdentityVerification(IdentityVerificationModule module, IdentityVerificationInjectorBuilder<Object> builder) {
    module.bindInjector(builder);
    // A null builder ends here with NullPointerException carrying this message.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // No new object is made: the builder is returned cast, and ClassCastException follows if it is
    // not an IdentityVerificationInjectorFactory.
    return (IdentityVerificationInjectorFactory<Object>) builder;
  }
}
