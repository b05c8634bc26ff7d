package app.ui.userpass.setting.di;

import app.fingerprint.presenter.FingerprintPresenter;
import app.fingerprint.presenter.FingerprintPresenterImpl;
import app.fingerprint.view.FingerprintView;

/**
 * The module of the user/password setting screen: its presenter is the fingerprint presenter.
 */
public class UserPassSettingPresenterModule {
  public FingerprintPresenter<FingerprintView> provideFingerprintPresenter(
      FingerprintPresenterImpl<FingerprintView> presenter) {
    return presenter;
  }
}
