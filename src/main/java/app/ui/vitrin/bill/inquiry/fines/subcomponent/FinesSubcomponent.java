/*
 * Injector type for FinesFragment; its Builder creates one from a fragment.
 */
package app.ui.vitrin.bill.inquiry.fines.subcomponent;

import dagger.android.AndroidInjector;

public interface FinesSubcomponent extends AndroidInjector<FinesFragment> {
  interface Builder extends AndroidInjector.Factory<FinesFragment> {}
}
