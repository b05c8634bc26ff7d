/*
 * Declares the injector Dagger uses to fill the injected members of each
 * StackWidgetDestCardService instance.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardService;

/**
 * This component connects {@link StackWidgetDestCardService} to Dagger.
 */
public interface StackWidgetDestCardServiceComponent extends AndroidInjector<StackWidgetDestCardService> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<StackWidgetDestCardService> {
    }
}
