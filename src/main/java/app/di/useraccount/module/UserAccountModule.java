/*
 * Provides a UserAccountProvider typed on Object. get() obtains a UserAccountSubcomponent and a
 * UserAccountProviderFactory and delegates to provideUserAccount. That method injects the factory
 * through the subcomponent and returns that same factory.
 */
package app.di.useraccount.module;

import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProvider;
import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserAccountModule implements Factory<UserAccountProvider<Object>> {
    private final Provider<UserAccountSubcomponent> builderProvider;
    private final Provider<UserAccountProviderFactory<Object>> cmdProvider;

    public UserAccountModule(Provider<UserAccountSubcomponent> builderProvider, Provider<UserAccountProviderFactory<Object>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public UserAccountProvider<Object> get() {
        // Both providers are asked on every call, so whether results are shared depends on them.
        return provideUserAccount(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static UserAccountProvider<Object> provideUserAccount(
            UserAccountSubcomponent builder,
            UserAccountProviderFactory<Object> cmd) {
        builder.inject(cmd);
        // Throws NullPointerException with this message if cmd is null; otherwise the injected cmd
        // is the returned value.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
