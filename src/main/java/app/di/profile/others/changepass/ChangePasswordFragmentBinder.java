package app.di.profile.others.changepass;

import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjectorBuilder;

/**
 * Binds the injector builder of the change-password screen as its injector.
 */
public class ChangePasswordFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> ChangePasswordFragmentInjector<T> bindInjector(ChangePasswordFragmentInjectorBuilder<T> builder) {
        return (ChangePasswordFragmentInjector<T>) builder;
    }
}
