/*
 * Supplies the IncomeTabs injector factory. get asks builderProvider for a builder and passes it
 * with the module to the static provideIncomeTabs. That method hands the builder to bindInjector,
 * null-checks it, and returns the same object cast to IncomeTabsInjectorFactory.
 */
package di.provider.incomeTabs;

import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorBuilder;
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IncomeTabsProviderFactory implements Factory<IncomeTabsInjectorFactory<IncomeTabsSubcomponent>> {
  private final IncomeTabsModule module;
  /**
   * Consulted on every get, so whether builders are reused depends on this provider alone.
   */
  private final Provider<IncomeTabsInjectorBuilder<IncomeTabsSubcomponent>> builderProvider;

  public IncomeTabsProviderFactory(IncomeTabsModule module, Provider<IncomeTabsInjectorBuilder<IncomeTabsSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IncomeTabsInjectorFactory<IncomeTabsSubcomponent> get() {
    // Nothing is cached here, so each call repeats the bindInjector step.
    return provideIncomeTabs(module, builderProvider.get());
  }

  public static IncomeTabsInjectorFactory<IncomeTabsSubcomponent> provideIncomeTabs(IncomeTabsModule module, IncomeTabsInjectorBuilder<IncomeTabsSubcomponent> builder) {
    module.bindInjector(builder);
    // Throws NullPointerException with this message when the builder is null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // ClassCastException follows if the builder does not implement IncomeTabsInjectorFactory.
    return (IncomeTabsInjectorFactory<IncomeTabsSubcomponent>) builder;
  }
}
