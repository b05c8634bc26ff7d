package app.di.useraccount.module;

import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProviderFactory;

/**
 * Injects the provider of the user-account screen before its module provides it.
 */
public interface UserAccountSubcomponent {
    void inject(UserAccountProviderFactory<Object> factory);
}
