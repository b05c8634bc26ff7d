/*
 * Provides an IdentifierFragmentInjector for IdentifierCodeFragment. get() takes a builder from
 * injectorBuilderProvider and hands it to provideIdentifierInjector. That method registers the
 * builder with IdentifierFragmentBinder, checks it is not null and returns the same object cast to
 * the injector type.
 */
package app.di.profile.others.identifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.view.IdentifierCodeFragment;

public final class IdentifierModule implements Factory<IdentifierFragmentInjector<IdentifierCodeFragment>> {
    /**
     * Holds the IdentifierFragmentBinder under the name builder; it receives each builder through
     * bindInjector.
     */
    private final IdentifierFragmentBinder builder;
    private final Provider<IdentifierFragmentInjectorBuilder<IdentifierCodeFragment>> injectorBuilderProvider;

    public IdentifierModule(IdentifierFragmentBinder builder, Provider<IdentifierFragmentInjectorBuilder<IdentifierCodeFragment>> injectorBuilderProvider) {
        this.builder = builder;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    @Override
    public IdentifierFragmentInjector<IdentifierCodeFragment> get() {
        // The provider is consulted on every call; whether one builder is reused is the provider's
        // choice.
        return provideIdentifierInjector(builder, injectorBuilderProvider.get());
    }

    public static IdentifierFragmentInjector<IdentifierCodeFragment> provideIdentifierInjector(
            IdentifierFragmentBinder builder,
            IdentifierFragmentInjectorBuilder<IdentifierCodeFragment> injectorBuilder) {
        // The binder gets the builder before any null check, and any value returned from this call
        // is ignored.
        builder.bindInjector(injectorBuilder);
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException if the builder object does not also implement
        // IdentifierFragmentInjector<IdentifierCodeFragment>.
        return (IdentifierFragmentInjector<IdentifierCodeFragment>) injectorBuilder;
    }
}
