/*
 * Stores the given FinesPresenter in FinesFragment's presenter field without any null check.
 */
package app.ui.vitrin.bill.inquiry.fines.subcomponent;

public final class FinesSubcomponentInjector {
  public static void injectAndroidInjector(FinesFragment instance,
      FinesPresenter<FinesView> finesSubcomponent) {
    instance.presenter = finesSubcomponent;
  }
}
