/*
 * Stores the given UserPassPresenter in UserPassActivity's presenter field by plain assignment,
 * with no null check.
 */
package app.settings.view;

import app.client.android.ui.userpass.presenter.UserPassPresenter;
import ir.mimelin.android.ui.userpass.view.UserPassActivity;

public final class UserPassInjector {
  public static void injectAndroidInjector(UserPassActivity instance,
      UserPassPresenter<SettingsView> settingsUserPass) {
      instance.presenter = settingsUserPass;
  }
}
