package di.injector.userIncomeInfo;

import f.b.c_2;
import f.b.f_2;

public final class UserIncomeInfoProviderFactory implements c_2<UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>> {
  private final UserIncomeInfoModule module;
  private final j.a.a<UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent>> builderProvider;

  public UserIncomeInfoProviderFactory(UserIncomeInfoModule module, j.a.a<UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent> get() {
    return provideUserIncomeInfo(module, builderProvider.get());
  }

  public static UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent> provideUserIncomeInfo(UserIncomeInfoModule module, UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // Returns the same builder passed to bindInjector; the cast throws unless it also implements
    // UserIncomeInfoInjectorFactory.
    return (UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>) builder;
  }
}
