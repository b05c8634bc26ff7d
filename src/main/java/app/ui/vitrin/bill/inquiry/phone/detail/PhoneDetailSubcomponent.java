/*
 * Injector type for PhoneDetailFragment; its Builder creates one from a PhoneDetailFragment
 * instance.
 */
package app.ui.vitrin.bill.inquiry.phone.detail;

import dagger.android.AndroidInjector;

public interface PhoneDetailSubcomponent extends AndroidInjector<PhoneDetailFragment> {
  interface Builder extends AndroidInjector.Factory<PhoneDetailFragment> {}
}
