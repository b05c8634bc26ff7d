package app.di.profile.credit.add.module;

import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjectorBuilder;

/**
 * Binds the injector builder of the add-credit fragment as its injector.
 */
public class AddCreditFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> AddCreditFragmentInjector<T> bindInjector(AddCreditFragmentInjectorBuilder<T> builder) {
        return (AddCreditFragmentInjector<T>) builder;
    }
}
