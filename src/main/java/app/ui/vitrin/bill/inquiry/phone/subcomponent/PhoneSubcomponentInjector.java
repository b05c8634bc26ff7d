/*
 * Stores the given PhonePresenter in PhoneFragment's presenter field without a null check.
 */
package app.ui.vitrin.bill.inquiry.phone.subcomponent;

public final class PhoneSubcomponentInjector {
  public static void injectAndroidInjector(PhoneFragment instance,
      PhonePresenter<PhoneView> phoneSubcomponent) {
    instance.presenter = phoneSubcomponent;
  }
}
