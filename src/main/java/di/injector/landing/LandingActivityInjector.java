/*
 * Supplies a LandingActivity with a Gson instance and its injector factory through two static
 * setters that do not depend on each other.
 */
package di.injector.landing;

import com.google.gson.Gson;

import app.android.di.provider.landing.base.LandingInjectorFactory;
import ir.mimelin.android.ui.landing.view.LandingActivity;
import app.android.di.provider.landing.view.LandingSubcomponent;

public final class LandingActivityInjector {
  public static void injectGson(LandingActivity activity, Gson gson) {
    // Stores the reference exactly as given, and no copy is made here.
    activity.gson = gson;
  }

  public static void injectLanding(LandingActivity activity,
      LandingInjectorFactory<LandingSubcomponent> injector) {
    activity.injector = injector;
  }
}
