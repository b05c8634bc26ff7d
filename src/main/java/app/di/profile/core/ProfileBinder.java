package app.di.profile.core;

import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjectorBuilder;

/**
 * Binds the injector builder of the wallet card of the profile as its injector.
 */
public class ProfileBinder {
    @SuppressWarnings("unchecked")
    public <T> FragmentInjector<T> bindInjector(FragmentInjectorBuilder<T> builder) {
        return (FragmentInjector<T>) builder;
    }
}
