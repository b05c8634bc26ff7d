package di.provider.income;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorBuilder;
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory;
import app.android.di.provider.common.tabs.income.self.earnIncome.EarnIncomeSubcomponent;

public final class EarnIncomeProviderFactory implements c_2<EarnIncomeInjectorFactory<EarnIncomeSubcomponent>> {
  private final EarnIncomeModule module;
  private final j.a.a<EarnIncomeInjectorBuilder<EarnIncomeSubcomponent>> builderProvider;

  public EarnIncomeProviderFactory(EarnIncomeModule module, j.a.a<EarnIncomeInjectorBuilder<EarnIncomeSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public EarnIncomeInjectorFactory<EarnIncomeSubcomponent> get() {
    return provideEarnIncome(module, builderProvider.get());
  }

  /**
   * Passes the builder to the module, then returns that same instance as the factory.
   */
  public static EarnIncomeInjectorFactory<EarnIncomeSubcomponent> provideEarnIncome(EarnIncomeModule module, EarnIncomeInjectorBuilder<EarnIncomeSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // This cast checks only the raw type at runtime.
    return (EarnIncomeInjectorFactory<EarnIncomeSubcomponent>) builder;
  }
}
