package app.di.profile.others.module;

import ir.talrolor.android.ui.profile.tabs.others.numbers.injection.NumbersInjectorProvider;
import ir.talrolor.android.ui.profile.tabs.others.numbers.injection.NumbersInjectorProviderBuilder;

/**
 * Binds the injector builder of the numbers list as its injector.
 */
public class ModuleFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> NumbersInjectorProvider<T> bindInjector(NumbersInjectorProviderBuilder<T> builder) {
        return (NumbersInjectorProvider<T>) builder;
    }
}
