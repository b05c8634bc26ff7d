/*
 * Yields the factory that IdentityVerificationTabs uses for injection. On each get, a builder
 * comes from builderProvider and goes with the module into provideIdentityVerificationTabs. That
 * method calls the module's bindInjector with the builder, verifies that the builder is non-null,
 * and returns it cast to the tabs injector factory type.
 */
package di.provider.identityVerificationTabs;

import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorBuilder;
import app.android.di.provider.profile.sections.identityVerification.verification.base.IdentityVerificationTabsInjectorFactory;
import app.android.di.provider.profile.sections.identityVerification.verification.view.IdentityVerificationTabsSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdentityVerificationTabsProviderFactory implements Factory<IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent>> {
  /**
   * The module instance is fixed at construction and reused on every get.
   */
  private final IdentityVerificationTabsModule module;
  /**
   * Asked once per get, so repeated gets may see different builders, depending on the provider.
   */
  private final Provider<IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent>> builderProvider;

  public IdentityVerificationTabsProviderFactory(IdentityVerificationTabsModule module, Provider<IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent> get() {
    // No caching happens here: two calls run bindInjector twice.
    return provideIdentityVerificationTabs(module, builderProvider.get());
  }

  /**
   * Static so that code holding a module and a builder can call it without building this factory.
   */
  public static IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent> provideIdentityVerificationTabs(IdentityVerificationTabsModule module, IdentityVerificationTabsInjectorBuilder<IdentityVerificationTabsSubcomponent> builder) {
    module.bindInjector(builder);
    // Throws NullPointerException with this message if the builder is null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The result is the very builder object, and the cast throws ClassCastException when it does
    // not implement IdentityVerificationTabsInjectorFactory.
    return (IdentityVerificationTabsInjectorFactory<IdentityVerificationTabsSubcomponent>) builder;
  }
}
