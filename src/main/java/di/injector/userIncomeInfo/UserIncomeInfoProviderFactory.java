/*
 * Produces the UserIncomeInfo injector factory for Dagger. get takes a builder from
 * builderProvider and passes it, together with the module, to the static provideUserIncomeInfo.
 * That method hands the builder to the module's bindInjector, null-checks it, and returns the
 * builder itself cast to the factory interface.
 */
package di.injector.userIncomeInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserIncomeInfoProviderFactory implements Factory<UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>> {
  private final UserIncomeInfoModule module;
  private final Provider<UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent>> builderProvider;

  public UserIncomeInfoProviderFactory(UserIncomeInfoModule module, Provider<UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent> get() {
    // Nothing is cached: every call asks builderProvider again and reruns the whole provide path.
    return provideUserIncomeInfo(module, builderProvider.get());
  }

  public static UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent> provideUserIncomeInfo(UserIncomeInfoModule module, UserIncomeInfoInjectorBuilder<UserIncomeInfoSubcomponent> builder) {
    module.bindInjector(builder);
    // Dagger's checkNotNull throws NullPointerException with this message if the builder is null.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The cast throws ClassCastException if the builder does not implement
    // UserIncomeInfoInjectorFactory.
    return (UserIncomeInfoInjectorFactory<UserIncomeInfoSubcomponent>) builder;
  }
}
