/*
 * Stores the given PhoneDetailPresenter in PhoneDetailFragment's presenter field without a null
 * check.
 */
package app.ui.vitrin.bill.inquiry.phone.detail;

public final class PhoneDetailInjector {
  public static void injectAndroidInjector(PhoneDetailFragment instance,
      PhoneDetailPresenter<PhoneDetailView> phoneDetail) {
    instance.presenter = phoneDetail;
  }
}
