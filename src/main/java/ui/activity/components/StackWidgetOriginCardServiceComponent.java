/*
 * Declares the injector Dagger uses to fill the injected members of each
 * StackWidgetOriginCardService instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardService;

/**
 * This component connects {@link StackWidgetOriginCardService} to Dagger.
 */
public interface StackWidgetOriginCardServiceComponent extends AndroidInjector<StackWidgetOriginCardService> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<StackWidgetOriginCardService> {
    }
}
