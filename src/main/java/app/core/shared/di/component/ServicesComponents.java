/*
 * Registers the app's four services in the injector map that the DI root passes in. Each value is
 * a Provider that returns a lambda cast to that service's component Builder. Given the instance,
 * the Builder yields an injector, and only when inject runs does that injector read Gson or the
 * DataManager from root and write them into the service.
 */
package app.core.shared.di.component;

import java.util.Map;

import dagger.android.AndroidInjector;
import ir.mimelin.android.service.AppFirebaseMessagingService;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardService;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardService;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;
import javax.inject.Provider;
import ui.activity.components.AppFirebaseMessagingServiceComponent;
import ui.activity.components.StackWidgetDestCardServiceComponent;
import ui.activity.components.StackWidgetOriginCardServiceComponent;
import ui.activity.components.WidgetQuickAccessServiceComponent;

/**
 * The services' component Builders: each one's injector sets the members its service reads from
 * the DI root (the message service's Gson and DataManager, the widget list services' DataManager).
 */
final class ServicesComponents {
  private ServicesComponents() {
  }

  /**
   * Fills map in place; Map.put replaces any entry already present for one of these classes.
   */
  static void services(AppComponentHolder root,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(AppFirebaseMessagingService.class,
        () -> (AppFirebaseMessagingServiceComponent.Builder) instance -> service -> {
          service.setGson(root.gson());
          service.setDataManager(root.dataManager());
        });
    map.put(WidgetQuickAccessService.class,
        () -> (WidgetQuickAccessServiceComponent.Builder) instance -> service ->
            service.setMDataManager(root.dataManager()));
    map.put(StackWidgetOriginCardService.class,
        () -> (StackWidgetOriginCardServiceComponent.Builder) instance -> service -> {
          // The origin-card service's Gson goes through a static setter on its Kotlin companion
          // that takes the service, while its DataManager uses an instance setter.
          StackWidgetOriginCardService.Companion.setGson(service, root.gson());
          service.setMDataManager(root.dataManager());
        });
    map.put(StackWidgetDestCardService.class,
        () -> (StackWidgetDestCardServiceComponent.Builder) instance -> service ->
            service.setMDataManager(root.dataManager()));
  }
}
