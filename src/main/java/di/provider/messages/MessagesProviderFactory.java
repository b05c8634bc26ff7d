package di.provider.messages;

import f.b.c_2;
import f.b.f_2;

import app.android.di.provider.messages.base.MessagesInjectorBuilder;
import app.android.di.provider.messages.base.MessagesInjectorFactory;
import app.android.di.provider.messages.view.MessagesSubcomponent;

public final class MessagesProviderFactory implements c_2<MessagesInjectorFactory<MessagesSubcomponent>> {
  private final MessagesModule module;
  private final j.a.a<MessagesInjectorBuilder<MessagesSubcomponent>> builderProvider;

  public MessagesProviderFactory(MessagesModule module, j.a.a<MessagesInjectorBuilder<MessagesSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MessagesInjectorFactory<MessagesSubcomponent> get() {
    return provideMessages(module, builderProvider.get());
  }

  /**
   * Hands the builder to the module, then returns it as the factory; the cast checks only the raw
   * type.
   */
  public static MessagesInjectorFactory<MessagesSubcomponent> provideMessages(MessagesModule module, MessagesInjectorBuilder<MessagesSubcomponent> builder) {
    module.bindInjector(builder);
    f_2.c(builder, "Cannot return null from a non-@Nullable @Provides method");
    return (MessagesInjectorFactory<MessagesSubcomponent>) builder;
  }
}
