package di.provider.messages;

import app.android.di.provider.messages.base.MessagesInjectorFactory;
import app.android.di.provider.messages.base.MessagesInjectorBuilder;

/**
 * Binds the injector builder of the messages list as its injector.
 */
public class MessagesModule {
    @SuppressWarnings("unchecked")
    public <T> MessagesInjectorFactory<T> bindInjector(MessagesInjectorBuilder<T> builder) {
        return (MessagesInjectorFactory<T>) builder;
    }
}
