package app.android.di.provider.messages.view;

/**
 * The subcomponent of the messages list, the type argument of its injector.
 */
public interface MessagesSubcomponent {
}
