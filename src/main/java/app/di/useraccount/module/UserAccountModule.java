package app.di.useraccount.module;

import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProvider;
import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Typed on Object, unlike the other modules, so the provider carries no specific view type.
 */
public final class UserAccountModule implements c_2<UserAccountProvider<Object>> {
    private final j.a.a<UserAccountSubcomponent> builderProvider;
    private final j.a.a<UserAccountProviderFactory<Object>> cmdProvider;

    public UserAccountModule(j.a.a<UserAccountSubcomponent> builderProvider, j.a.a<UserAccountProviderFactory<Object>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public UserAccountProvider<Object> get() {
        return provideUserAccount(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static UserAccountProvider<Object> provideUserAccount(
            UserAccountSubcomponent builder,
            UserAccountProviderFactory<Object> cmd) {
        // The builder receives the instance before it is returned.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
