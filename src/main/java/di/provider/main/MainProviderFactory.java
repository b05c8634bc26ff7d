/*
 * Produces the Main injector factory. get pulls a builder from builderProvider and feeds it, with
 * the MainModule, into provideMain. That method registers the builder through bindInjector, checks
 * it for null, and returns it cast to MainInjectorFactory.
 */
package di.provider.main;

import app.android.di.provider.main.base.MainInjectorBuilder;
import app.android.di.provider.main.base.MainInjectorFactory;
import app.android.di.provider.main.view.MainSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainProviderFactory implements Factory<MainInjectorFactory<MainSubcomponent>> {
  private final MainModule module;
  /**
   * Asked afresh on each get, since this class stores no builder.
   */
  private final Provider<MainInjectorBuilder<MainSubcomponent>> builderProvider;

  public MainProviderFactory(MainModule module, Provider<MainInjectorBuilder<MainSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MainInjectorFactory<MainSubcomponent> get() {
    // No memoization happens, so each call runs bindInjector once more.
    return provideMain(module, builderProvider.get());
  }

  public static MainInjectorFactory<MainSubcomponent> provideMain(MainModule module, MainInjectorBuilder<MainSubcomponent> builder) {
    module.bindInjector(builder);
    // Throws NullPointerException with this message for a null builder.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The returned factory is the builder itself, and a mismatched class throws
    // ClassCastException.
    return (MainInjectorFactory<MainSubcomponent>) builder;
  }
}
