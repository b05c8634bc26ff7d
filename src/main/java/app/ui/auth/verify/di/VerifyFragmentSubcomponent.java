/*
 * Injector type for VerifyFragment; its Builder creates one from a VerifyFragment instance.
 */
package app.ui.auth.verify.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.auth.verify.view.VerifyFragment;

public interface VerifyFragmentSubcomponent extends AndroidInjector<VerifyFragment> {
  interface Builder extends AndroidInjector.Factory<VerifyFragment> {}
}
