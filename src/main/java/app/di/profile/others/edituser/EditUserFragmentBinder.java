package app.di.profile.others.edituser;

import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjectorBuilder;

/**
 * Binds the injector builder of the edit-user screen as its injector.
 */
public class EditUserFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> EditUserFragmentInjector<T> bindInjector(EditUserFragmentInjectorBuilder<T> builder) {
        return (EditUserFragmentInjector<T>) builder;
    }
}
