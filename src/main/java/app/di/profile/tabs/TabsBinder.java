package app.di.profile.tabs;

import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjectorBuilder;

/**
 * Binds the injector builder of the wallet tabs as its injector.
 */
public class TabsBinder {
    @SuppressWarnings("unchecked")
    public <T> TabsFragmentInjector<T> bindInjector(TabsFragmentInjectorBuilder<T> builder) {
        return (TabsFragmentInjector<T>) builder;
    }
}
