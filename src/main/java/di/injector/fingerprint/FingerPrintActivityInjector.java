/*
 * Hands a FingerPrintSubcomponent injector factory to a FingerPrintActivity by assigning the
 * activity's injector field.
 */
package di.injector.fingerprint;

import app.android.di.provider.cache.base.InjectorFactory;
import ir.mimelin.android.ui.fingerprint.view.FingerPrintActivity;
import app.android.di.provider.cache.fingerprint.FingerPrintSubcomponent;

public final class FingerPrintActivityInjector {
  public static void injectInjector(FingerPrintActivity activity,
      InjectorFactory<FingerPrintSubcomponent> injector) {
    // There is no null check, so whatever is passed replaces the current field value.
    activity.injector = injector;
  }
}
