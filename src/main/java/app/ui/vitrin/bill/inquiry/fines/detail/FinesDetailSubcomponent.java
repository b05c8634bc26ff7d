/*
 * Injector type for FinesDetailFragment; its Builder creates one from a FinesDetailFragment
 * instance.
 */
package app.ui.vitrin.bill.inquiry.fines.detail;

import dagger.android.AndroidInjector;

public interface FinesDetailSubcomponent extends AndroidInjector<FinesDetailFragment> {
  interface Builder extends AndroidInjector.Factory<FinesDetailFragment> {}
}
