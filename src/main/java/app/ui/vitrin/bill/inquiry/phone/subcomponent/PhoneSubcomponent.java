/*
 * Injector type for PhoneFragment; its Builder creates one from a fragment.
 */
package app.ui.vitrin.bill.inquiry.phone.subcomponent;

import dagger.android.AndroidInjector;

public interface PhoneSubcomponent extends AndroidInjector<PhoneFragment> {
  interface Builder extends AndroidInjector.Factory<PhoneFragment> {}
}
