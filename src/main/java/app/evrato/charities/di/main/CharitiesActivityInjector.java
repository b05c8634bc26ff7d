/*
 * Holds two independent static setters that fill fields of a CharitiesActivity. The setters can be
 * called in either order, and neither one checks for null.
 */
package app.evrato.charities.di.main;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.charities.main.CharitiesView;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CharitiesActivityInjector {
  // Stores the DispatchingAndroidInjector for fragments in fragmentDispatchingAndroidInjector.
  public static void injectFragmentInjector(CharitiesActivity charitiesActivity,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    charitiesActivity.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  // Despite its name, the activityInjector argument is a CharitiesPresenter, and it goes into
  // mPresenter.
  public static void injectActivityInjector(CharitiesActivity charitiesActivity,
      CharitiesPresenter<CharitiesView> activityInjector) {
    charitiesActivity.mPresenter = activityInjector;
  }
}
