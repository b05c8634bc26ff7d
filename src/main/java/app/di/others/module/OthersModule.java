/*
 * Supplies an OthersProvider typed on OthersFragment. get() takes an OthersComponent and an
 * OthersProviderFactory from its two providers and passes them to provideOthers. That method lets
 * the component inject the factory and then returns that factory as the result.
 */
package app.di.others.module;

import app.di.others.injector.OthersFragment;
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProvider;
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OthersModule implements Factory<OthersProvider<OthersFragment>> {
    private final Provider<OthersComponent> builderProvider;
    private final Provider<OthersProviderFactory<OthersFragment>> cmdProvider;

    public OthersModule(Provider<OthersComponent> builderProvider, Provider<OthersProviderFactory<OthersFragment>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public OthersProvider<OthersFragment> get() {
        // Both upstream providers are consulted on each call, so the returned object is new or
        // shared exactly as they decide.
        return provideOthers(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static OthersProvider<OthersFragment> provideOthers(
            OthersComponent builder,
            OthersProviderFactory<OthersFragment> cmd) {
        builder.inject(cmd);
        // Throws NullPointerException carrying this message if cmd is null; otherwise the injected
        // factory is what callers receive.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
