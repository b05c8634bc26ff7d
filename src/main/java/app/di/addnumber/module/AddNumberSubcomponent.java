package app.di.addnumber.module;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent;

/**
 * Injects the provider of the add-number screen before its module provides it.
 */
public interface AddNumberSubcomponent {
    void inject(AddNumberProviderFactory<AddNumberFragmentSubcomponent> factory);
}
