/*
 * Provides the CrispFragmentInjector for CrispFragment. get() obtains a builder, and
 * provideCrispInjector registers it with CrispFragmentBinder, null-checks it and returns it cast
 * to the injector type.
 */
package app.di.profile.others.crisp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CrispModule implements Factory<CrispFragmentInjector<CrispFragment>> {
    /**
     * Named builder but typed CrispFragmentBinder; it only receives bindInjector calls.
     */
    private final CrispFragmentBinder builder;
    private final Provider<CrispFragmentInjectorBuilder<CrispFragment>> injectorBuilderProvider;

    public CrispModule(CrispFragmentBinder builder, Provider<CrispFragmentInjectorBuilder<CrispFragment>> injectorBuilderProvider) {
        this.builder = builder;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    @Override
    public CrispFragmentInjector<CrispFragment> get() {
        // A new provider lookup on each call.
        return provideCrispInjector(builder, injectorBuilderProvider.get());
    }

    public static CrispFragmentInjector<CrispFragment> provideCrispInjector(
            CrispFragmentBinder builder,
            CrispFragmentInjectorBuilder<CrispFragment> injectorBuilder) {
        builder.bindInjector(injectorBuilder);
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException when the builder does not implement
        // CrispFragmentInjector<CrispFragment>.
        return (CrispFragmentInjector<CrispFragment>) injectorBuilder;
    }
}
