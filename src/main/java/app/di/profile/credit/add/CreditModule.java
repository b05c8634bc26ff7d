package app.di.profile.credit.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreditModule implements Factory<CreditFragmentInjector<Object>> {
    /**
     * Returns the builder itself, cast to the injector type, after the binder has received it.
     */
    public static CreditFragmentInjector<Object> provideCreditInjector(
            CreditFragmentBinder binder,
            CreditFragmentInjectorBuilder<Object> builder) {
        binder.bindInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return (CreditFragmentInjector<Object>)builder;
    }
}
