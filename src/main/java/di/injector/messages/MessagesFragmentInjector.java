/*
 * Writes a Messages injector factory into a MessagesFragment's injector field.
 */
package di.injector.messages;

import app.android.di.provider.messages.base.MessagesInjectorFactory;
import ir.mimelin.android.ui.messages.view.MessagesFragment;
import app.android.di.provider.messages.view.MessagesSubcomponent;

public final class MessagesFragmentInjector {
  public static void injectMessages(MessagesFragment activity,
      MessagesInjectorFactory<MessagesSubcomponent> injector) {
    // Each call replaces the stored factory, and a null value is accepted.
    activity.injector = injector;
  }
}
