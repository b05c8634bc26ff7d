package di.provider.main;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.main.base.MainInjectorBuilder;
import app.android.di.provider.main.base.MainInjectorFactory;
import app.android.di.provider.main.view.MainSubcomponent;

public final class MainProviderFactory implements c_2<MainInjectorFactory<MainSubcomponent>> {
  private final MainModule module;
  private final j.a.a<MainInjectorBuilder<MainSubcomponent>> builderProvider;

  public MainProviderFactory(MainModule module, j.a.a<MainInjectorBuilder<MainSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MainInjectorFactory<MainSubcomponent> get() {
    return provideMain(module, builderProvider.get());
  }

  public static MainInjectorFactory<MainSubcomponent> provideMain(MainModule module, MainInjectorBuilder<MainSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The builder itself is the returned factory; a builder not implementing MainInjectorFactory
    // throws ClassCastException here.
    return (MainInjectorFactory<MainSubcomponent>) builder;
  }
}
