/*
 * Declares the injector Dagger uses to fill the injected members of each WidgetQuickAccessService.
 */
package ui.activity.components;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;

/**
 * This component connects {@link WidgetQuickAccessService} to Dagger.
 */
public interface WidgetQuickAccessServiceComponent extends AndroidInjector<WidgetQuickAccessService> {

    /**
     * Factory whose create call returns that injector.
     */
    interface Builder extends AndroidInjector.Factory<WidgetQuickAccessService> {
    }
}
