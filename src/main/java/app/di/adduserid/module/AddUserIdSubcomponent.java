package app.di.adduserid.module;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProviderFactory;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent;

/**
 * Injects the provider of the add-user-id screen before its module provides it.
 */
public interface AddUserIdSubcomponent {
    void inject(AddUserIdProviderFactory<AddUserIdFragmentSubcomponent> factory);
}
