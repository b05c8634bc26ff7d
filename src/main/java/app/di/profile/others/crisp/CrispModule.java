package app.di.profile.others.crisp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrispModule implements Factory<CrispFragmentInjector<CrispFragment>> {
    /**
     * Hands the builder to the binder, null-checks it, then returns it cast to
     * CrispFragmentInjector.
     */
    public static CrispFragmentInjector<CrispFragment> provideCrispInjector(
            CrispFragmentBinder builder,
            CrispFragmentInjectorBuilder<CrispFragment> injectorBuilder) {
        builder.bindInjector(injectorBuilder);
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return (CrispFragmentInjector<CrispFragment>) injectorBuilder;
    }
}
