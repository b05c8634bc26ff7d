/*
 * Supplies a NumbersInjectorProvider for NumbersFragment. get() pulls a
 * NumbersInjectorProviderBuilder from the provider and passes it to provideModuleInjector. That
 * method registers the builder with ModuleFragmentBinder, null-checks it and returns the same
 * object cast to NumbersInjectorProvider.
 */
package app.di.profile.others.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.others.numbers.injection.NumbersInjectorProvider;
import ir.talrolor.android.ui.profile.tabs.others.numbers.injection.NumbersInjectorProviderBuilder;
import ir.talrolor.android.ui.profile.tabs.others.numbers.view.NumbersFragment;

public final class ModuleFieldInjector implements Factory<NumbersInjectorProvider<NumbersFragment>> {
    /**
     * Receives every builder through bindInjector before the builder is returned.
     */
    private final ModuleFragmentBinder binder;
    private final Provider<NumbersInjectorProviderBuilder<NumbersFragment>> injectorBuilderProvider;

    public ModuleFieldInjector(ModuleFragmentBinder binder, Provider<NumbersInjectorProviderBuilder<NumbersFragment>> injectorBuilderProvider) {
        this.binder = binder;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    @Override
    public NumbersInjectorProvider<NumbersFragment> get() {
        // Each get() asks the provider again; reuse of one builder depends on that provider.
        return provideModuleInjector(binder, injectorBuilderProvider.get());
    }

    public static NumbersInjectorProvider<NumbersFragment> provideModuleInjector(ModuleFragmentBinder binder, NumbersInjectorProviderBuilder<NumbersFragment> injectorBuilder) {
        // A null builder is passed to bindInjector before the check below rejects it.
        binder.bindInjector(injectorBuilder);
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // The builder object serves as the result; a ClassCastException follows if it does not
        // implement NumbersInjectorProvider<NumbersFragment>.
        return (NumbersInjectorProvider<NumbersFragment>) injectorBuilder;
    }
}
