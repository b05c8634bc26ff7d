package app.di.others.module;

import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProviderFactory;
import app.di.others.injector.OthersFragment;

/**
 * Injects the provider of the others screen before its module provides it.
 */
public interface OthersComponent {
    void inject(OthersProviderFactory<OthersFragment> factory);
}
