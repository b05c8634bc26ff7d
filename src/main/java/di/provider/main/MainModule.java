package di.provider.main;

import app.android.di.provider.main.base.MainInjectorBuilder;
import app.android.di.provider.main.base.MainInjectorFactory;
import app.android.di.provider.main.view.MainSubcomponent;

/**
 * Binds the main screen's injector builder as its injector factory.
 */
public class MainModule {
    @SuppressWarnings("unchecked")
    public MainInjectorFactory<MainSubcomponent> bindInjector(MainInjectorBuilder<MainSubcomponent> builder) {
        return (MainInjectorFactory<MainSubcomponent>) builder;
    }
}
