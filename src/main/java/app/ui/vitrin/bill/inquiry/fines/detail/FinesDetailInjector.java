/*
 * Stores the given FinesDetailPresenter in FinesDetailFragment's presenter field without a null
 * check.
 */
package app.ui.vitrin.bill.inquiry.fines.detail;

public final class FinesDetailInjector {
  public static void injectAndroidInjector(FinesDetailFragment instance,
      FinesDetailPresenter<Object> finesDetail) {
    instance.presenter = finesDetail;
  }
}
