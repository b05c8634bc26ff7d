package app.di.useraccount.module;

import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProvider;
import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Typed on Object, unlike the other modules, so the provider carries no specific view type.
 */
public final class UserAccountModule implements c_2<UserAccountProvider<Object>> {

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
