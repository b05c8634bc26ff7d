package app.core.shared.di.component;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;
import javax.inject.Provider;
import ui.activity.components.DisastersActivityComponent;
import ui.activity.components.HealthyActivityComponent;
import ui.activity.components.PersonalActivityComponent;

/**
 * The component Builders of the disasters, healthy and personal insurance screens. No injector file
 * names them, so each inject writes the screen's @Inject field: a fragment injector over the pages it
 * hosts, none of which asks for injection.
 */
final class InsuranceComponents {
  private InsuranceComponents() {
  }

  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(DisastersActivity.class, () -> (DisastersActivityComponent.Builder) instance -> activity ->
        activity.fragmentDispatchingAndroidInjector = AppComponentHolder.fragmentInjector(new HashMap<>()));
    map.put(HealthyActivity.class, () -> (HealthyActivityComponent.Builder) instance -> activity ->
        activity.fragmentDispatchingAndroidInjector = AppComponentHolder.fragmentInjector(new HashMap<>()));
    map.put(PersonalActivity.class, () -> (PersonalActivityComponent.Builder) instance -> activity ->
        activity.fragmentDispatchingAndroidInjector = AppComponentHolder.fragmentInjector(new HashMap<>()));
  }
}
