/*
 * Declares the injector Dagger uses to fill the injected members of each
 * AppFirebaseMessagingService instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.service.AppFirebaseMessagingService;

/**
 * This component connects {@link AppFirebaseMessagingService} to Dagger.
 */
public interface AppFirebaseMessagingServiceComponent extends AndroidInjector<AppFirebaseMessagingService> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<AppFirebaseMessagingService> {
    }
}
