/*
 * Declares an AndroidInjector for MessagesFragment and a nested Factory that creates it.
 */
package di.provider.messages;

import ir.mimelin.android.ui.messages.view.MessagesFragment;
import dagger.android.AndroidInjector;

public interface MessagesComponent extends AndroidInjector<MessagesFragment> {
    /**
     * create accepts the fragment and returns the injector for it.
     */
    interface Builder extends AndroidInjector.Factory<MessagesFragment> {

    }
}
