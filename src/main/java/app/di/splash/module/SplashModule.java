/*
 * Provides a SplashProvider typed on SplashPresenter. get() obtains a SplashSubcomponent and a
 * SplashProviderFactory, then calls provideSplash, which injects the factory through the
 * subcomponent and returns that factory object.
 */
package app.di.splash.module;

import app.di.splash.injector.SplashPresenter;
import ir.mimelin.android.ui.splash.provider.SplashProvider;
import ir.mimelin.android.ui.splash.provider.SplashProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashModule implements Factory<SplashProvider<SplashPresenter>> {
    private final Provider<SplashSubcomponent> builderProvider;
    private final Provider<SplashProviderFactory<SplashPresenter>> cmdProvider;

    public SplashModule(Provider<SplashSubcomponent> builderProvider,
            Provider<SplashProviderFactory<SplashPresenter>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public SplashProvider<SplashPresenter> get() {
        // Both providers are queried on every call, so sharing of the result is decided upstream.
        return provideSplash(builderProvider.get(), cmdProvider.get());
    }

    // Hands the presenter to the module, then returns the same instance after a null check.
    public static SplashProvider<SplashPresenter> provideSplash(
            SplashSubcomponent builder,
            SplashProviderFactory<SplashPresenter> cmd) {
        builder.inject(cmd);
        // If cmd is null, a NullPointerException with this message is thrown; otherwise cmd is
        // returned as is.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
