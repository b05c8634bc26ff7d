/*
 * Supplies a FragmentInjector for WalletFragment. get() pulls a builder from the provider and
 * passes it to provideFragmentInjector. That method registers the builder with the binder, checks
 * it is not null and returns the same object under the injector type.
 */
package app.di.profile.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;

public final class WalletModule implements Factory<FragmentInjector<WalletFragment>> {
    /**
     * Receives every builder before it is returned; what bindInjector does with it, and any result
     * it gives back, is not used here.
     */
    private final ProfileBinder binder;
    private final Provider<FragmentInjectorBuilder<WalletFragment>> builderProvider;

    public WalletModule(ProfileBinder binder, Provider<FragmentInjectorBuilder<WalletFragment>> builderProvider) {
        this.binder = binder;
        this.builderProvider = builderProvider;
    }

    @Override
    public FragmentInjector<WalletFragment> get() {
        // Each call asks the provider again, so whether callers share one builder depends on the
        // Provider handed to the constructor.
        return provideFragmentInjector(binder, builderProvider.get());
    }

    /**
     * Static so it can run without a module instance; no new injector is built, because the
     * builder itself is the returned value.
     */
    public static FragmentInjector<WalletFragment> provideFragmentInjector(
            ProfileBinder binder,
            FragmentInjectorBuilder<WalletFragment> builder) {
        binder.bindInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException at runtime if the builder object does not also implement
        // FragmentInjector<WalletFragment>.
        return (FragmentInjector<WalletFragment>) builder;
    }
}
