/*
 * Supplies the WalletFragmentInjector for WalletFragment. get() obtains a builder from
 * builderProvider, and provideWalletFragmentInjector passes it to WalletBinder. It then checks the
 * builder is not null and returns that same object cast to the injector type.
 */
package app.di.profile.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;

public final class WalletFragmentModule implements Factory<WalletFragmentInjector<WalletFragment>> {
    /**
     * Sees each builder through bindInjector; any value that call returns is dropped.
     */
    private final WalletBinder binder;
    private final Provider<WalletFragmentInjectorBuilder<WalletFragment>> builderProvider;

    public WalletFragmentModule(WalletBinder binder, Provider<WalletFragmentInjectorBuilder<WalletFragment>> builderProvider) {
        this.binder = binder;
        this.builderProvider = builderProvider;
    }

    @Override
    public WalletFragmentInjector<WalletFragment> get() {
        // The provider is asked again on each call, so sharing follows the provider's behaviour.
        return provideWalletFragmentInjector(binder, builderProvider.get());
    }

    public static WalletFragmentInjector<WalletFragment> provideWalletFragmentInjector(
            WalletBinder binder,
            WalletFragmentInjectorBuilder<WalletFragment> builder) {
        binder.bindInjector(builder);
        // A null builder has already reached bindInjector when this throws NullPointerException.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // If the builder does not implement WalletFragmentInjector<WalletFragment>, the cast
        // throws ClassCastException.
        return (WalletFragmentInjector<WalletFragment>) builder;
    }
}
