/*
 * Creates the EarnIncome injector factory for Dagger. get pulls a builder from builderProvider and
 * calls provideEarnIncome with it and the module. That static method passes the builder to
 * bindInjector, checks it for null, and returns it cast to EarnIncomeInjectorFactory.
 */
package di.provider.income;

import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorBuilder;
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory;
import app.android.di.provider.common.tabs.income.self.earnIncome.EarnIncomeSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EarnIncomeProviderFactory implements Factory<EarnIncomeInjectorFactory<EarnIncomeSubcomponent>> {
  private final EarnIncomeModule module;
  /**
   * Read once per get call, and the reference itself is never replaced after construction.
   */
  private final Provider<EarnIncomeInjectorBuilder<EarnIncomeSubcomponent>> builderProvider;

  public EarnIncomeProviderFactory(EarnIncomeModule module, Provider<EarnIncomeInjectorBuilder<EarnIncomeSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public EarnIncomeInjectorFactory<EarnIncomeSubcomponent> get() {
    // Each call runs the whole provide sequence again.
    return provideEarnIncome(module, builderProvider.get());
  }

  public static EarnIncomeInjectorFactory<EarnIncomeSubcomponent> provideEarnIncome(EarnIncomeModule module, EarnIncomeInjectorBuilder<EarnIncomeSubcomponent> builder) {
    module.bindInjector(builder);
    // A null builder raises NullPointerException with this message.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The builder itself is returned, and the cast throws ClassCastException if it does not
    // implement EarnIncomeInjectorFactory.
    return (EarnIncomeInjectorFactory<EarnIncomeSubcomponent>) builder;
  }
}
