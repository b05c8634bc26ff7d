package app.android.di.provider.messages.base;

/**
 * The injector of the messages list for the subcomponent {@code T}, set on its screen.
 */
public interface MessagesInjectorFactory<T> {
}
