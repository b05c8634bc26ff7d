/*
 * Creates the Messages injector factory for Dagger. get takes a builder from builderProvider and
 * hands it with the module to provideMessages. That static method passes the builder to
 * bindInjector, ensures it is non-null, and returns it cast to MessagesInjectorFactory.
 */
package di.provider.messages;

import app.android.di.provider.messages.base.MessagesInjectorBuilder;
import app.android.di.provider.messages.base.MessagesInjectorFactory;
import app.android.di.provider.messages.view.MessagesSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessagesProviderFactory implements Factory<MessagesInjectorFactory<MessagesSubcomponent>> {
  private final MessagesModule module;
  /**
   * Queried once per get call, so fresh or shared builders depend on the provider.
   */
  private final Provider<MessagesInjectorBuilder<MessagesSubcomponent>> builderProvider;

  public MessagesProviderFactory(MessagesModule module, Provider<MessagesInjectorBuilder<MessagesSubcomponent>> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MessagesInjectorFactory<MessagesSubcomponent> get() {
    // Each call repeats the whole provide sequence, with nothing kept.
    return provideMessages(module, builderProvider.get());
  }

  public static MessagesInjectorFactory<MessagesSubcomponent> provideMessages(MessagesModule module, MessagesInjectorBuilder<MessagesSubcomponent> builder) {
    module.bindInjector(builder);
    // A null builder produces NullPointerException with this message.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    // The cast throws ClassCastException if the builder does not implement
    // MessagesInjectorFactory.
    return (MessagesInjectorFactory<MessagesSubcomponent>) builder;
  }
}
