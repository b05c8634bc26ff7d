/*
 * Supplies a FingerprintPresenter<FingerprintView>: get() takes a FingerprintPresenterImpl from
 * presenterProvider on every call, and the static method returns that same object after
 * UserPassSettingPresenterModule.provideFingerprintPresenter has been called with it and the null
 * check passes.
 */
package app.ui.userpass.setting.di;

import app.fingerprint.presenter.FingerprintPresenter;
import app.fingerprint.presenter.FingerprintPresenterImpl;
import app.fingerprint.view.FingerprintView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserPassSettingModule implements Factory<FingerprintPresenter<FingerprintView>> {
  private final UserPassSettingPresenterModule module;
  private final Provider<FingerprintPresenterImpl<FingerprintView>> presenterProvider;

  public UserPassSettingModule(UserPassSettingPresenterModule module,
      Provider<FingerprintPresenterImpl<FingerprintView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FingerprintPresenter<FingerprintView> get() {
    return provideUserPassSetting(module, presenterProvider.get());
  }

  /**
   * Because the call to provideFingerprintPresenter comes first, it also receives a null
   * presenter; checkNotNull then throws a NullPointerException carrying the message below.
   */
  public static FingerprintPresenter<FingerprintView> provideUserPassSetting(UserPassSettingPresenterModule module, FingerprintPresenterImpl<FingerprintView> presenter) {
    // The module's return value is not used; the given presenter is returned.
    module.provideFingerprintPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
