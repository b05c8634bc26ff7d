package app.android.di.provider.messages.base;

/**
 * Builds the injector of the messages list for {@code T}; its module binds it as that injector.
 */
public interface MessagesInjectorBuilder<T> {
}
