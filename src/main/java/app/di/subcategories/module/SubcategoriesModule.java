/*
 * Builds a SubcategoriesProvider typed on SubcategoriesFragmentSubcomponent from two upstream
 * providers. get() fetches a SubcategoriesSubcomponent and a SubcategoriesProviderFactory and
 * passes them to provideSubcategories. That method has the subcomponent inject the factory and
 * then returns that same factory, so the provided object is the injected factory.
 */
package app.di.subcategories.module;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProvider;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubcategoriesModule implements Factory<SubcategoriesProvider<SubcategoriesFragmentSubcomponent>> {
    private final Provider<SubcategoriesSubcomponent> builderProvider;
    private final Provider<SubcategoriesProviderFactory<SubcategoriesFragmentSubcomponent>> cmdProvider;

    public SubcategoriesModule(Provider<SubcategoriesSubcomponent> builderProvider, Provider<SubcategoriesProviderFactory<SubcategoriesFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public SubcategoriesProvider<SubcategoriesFragmentSubcomponent> get() {
        // Both providers are asked on every get(), so a new or a shared result depends entirely on
        // what they return each time.
        return provideSubcategories(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static SubcategoriesProvider<SubcategoriesFragmentSubcomponent> provideSubcategories(
            SubcategoriesSubcomponent builder,
            SubcategoriesProviderFactory<SubcategoriesFragmentSubcomponent> cmd) {
        builder.inject(cmd);
        // Throws NullPointerException with this message when cmd is null; for a non-null cmd the
        // injected factory passes through unchanged.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
