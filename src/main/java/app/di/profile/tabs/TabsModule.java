/*
 * Provides a TabsFragmentInjector<Object>. get() takes a builder from tabsInjectorBuilderProvider,
 * and provideTabsInjector registers it through TabsBinder, rejects null and returns the builder
 * itself cast to the injector type.
 */
package app.di.profile.tabs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjectorBuilder;

public final class TabsModule implements Factory<TabsFragmentInjector<Object>> {
    /**
     * Holds the TabsBinder, though named builder; the returned object comes from
     * tabsInjectorBuilderProvider.
     */
    private final TabsBinder builder;
    private final Provider<TabsFragmentInjectorBuilder<Object>> tabsInjectorBuilderProvider;

    public TabsModule(TabsBinder builder, Provider<TabsFragmentInjectorBuilder<Object>> tabsInjectorBuilderProvider) {
        this.builder = builder;
        this.tabsInjectorBuilderProvider = tabsInjectorBuilderProvider;
    }

    @Override
    public TabsFragmentInjector<Object> get() {
        // Re-queries the provider on every call.
        return provideTabsInjector(builder, tabsInjectorBuilderProvider.get());
    }

    public static TabsFragmentInjector<Object> provideTabsInjector(
            TabsBinder builder, TabsFragmentInjectorBuilder<Object> tabsInjectorBuilder) {
        builder.bindInjector( tabsInjectorBuilder);
        // Reached only after bindInjector has received the argument; null then raises
        // NullPointerException with this message.
        Preconditions.checkNotNull(tabsInjectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException if the builder does not implement TabsFragmentInjector.
        return (TabsFragmentInjector<Object>) tabsInjectorBuilder;
    }
}
