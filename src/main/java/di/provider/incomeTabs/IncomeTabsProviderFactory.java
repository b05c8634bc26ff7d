package di.provider.incomeTabs;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorBuilder;
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsSubcomponent;

public final class IncomeTabsProviderFactory implements c_2<IncomeTabsInjectorFactory<IncomeTabsSubcomponent>> {
  private final IncomeTabsModule module;
  private final j.a.a<IncomeTabsInjectorBuilder<IncomeTabsSubcomponent>> builderProvider;

  public IncomeTabsProviderFactory(IncomeTabsModule module, j.a.a<IncomeTabsInjectorBuilder<IncomeTabsSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public IncomeTabsInjectorFactory<IncomeTabsSubcomponent> get() {
    return provideIncomeTabs(module, builderProvider.get());
  }

  /**
   * The module receives the builder first, then that same builder is returned as the factory.
   */
  public static IncomeTabsInjectorFactory<IncomeTabsSubcomponent> provideIncomeTabs(IncomeTabsModule module, IncomeTabsInjectorBuilder<IncomeTabsSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Throws ClassCastException if that builder lacks the factory type.
    return (IncomeTabsInjectorFactory<IncomeTabsSubcomponent>) builder;
  }
}
