/*
 * Sets the FingerprintPresenter into UserPassSettingActivity's presenter field; the parameter is
 * stored as given, without a null check.
 */
package app.fingerprint.view;

import app.fingerprint.presenter.FingerprintPresenter;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;

public final class UserPassSettingInjector {
  public static void injectAndroidInjector(UserPassSettingActivity instance,
      FingerprintPresenter<FingerprintView> userPassSetting) {
    instance.presenter = userPassSetting;
  }
}
