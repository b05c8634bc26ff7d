package app.di.profile.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.core.view.WalletFragment;

public final class WalletModule implements Factory<FragmentInjector<WalletFragment>> {
    /**
     * Registers the builder with the binder, then returns that same object as the injector.
     */
    public static FragmentInjector<WalletFragment> provideFragmentInjector(
            ProfileBinder binder,
            FragmentInjectorBuilder<WalletFragment> builder) {
        binder.bindInjector(builder);
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // The builder must also implement FragmentInjector, or this cast throws
        // ClassCastException.
        return (FragmentInjector<WalletFragment>) builder;
    }
}
