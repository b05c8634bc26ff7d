/*
 * Produces an AddUserIdProvider typed on AddUserIdFragmentSubcomponent. get() asks the first
 * provider for a subcomponent and the second for a provider factory, then delegates to
 * provideAddUserId. That method injects the factory through the subcomponent and hands the factory
 * itself back as the provided value.
 */
package app.di.adduserid.module;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProvider;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddUserIdModule implements Factory<AddUserIdProvider<AddUserIdFragmentSubcomponent>> {
    private final Provider<AddUserIdSubcomponent> builderProvider;
    private final Provider<AddUserIdProviderFactory<AddUserIdFragmentSubcomponent>> cmdProvider;

    public AddUserIdModule(Provider<AddUserIdSubcomponent> builderProvider, Provider<AddUserIdProviderFactory<AddUserIdFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public AddUserIdProvider<AddUserIdFragmentSubcomponent> get() {
        // Fetching from both providers happens on every get(), so repeated calls share an instance
        // only if the upstream providers return the same one.
        return provideAddUserId(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static AddUserIdProvider<AddUserIdFragmentSubcomponent> provideAddUserId(
            AddUserIdSubcomponent builder,
            AddUserIdProviderFactory<AddUserIdFragmentSubcomponent> cmd) {
        builder.inject(cmd);
        // A null cmd raises NullPointerException with this message; any other value passes through
        // as the return value.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
