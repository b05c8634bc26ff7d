package app.di.adduserid.module;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProvider;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Only a static method here; it builds nothing and returns the caller's instance unchanged, so one
 * instance serves both roles.
 */
public final class AddUserIdModule implements c_2<AddUserIdProvider<AddUserIdFragmentSubcomponent>> {
    private final j.a.a<AddUserIdSubcomponent> builderProvider;
    private final j.a.a<AddUserIdProviderFactory<AddUserIdFragmentSubcomponent>> cmdProvider;

    public AddUserIdModule(j.a.a<AddUserIdSubcomponent> builderProvider, j.a.a<AddUserIdProviderFactory<AddUserIdFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public AddUserIdProvider<AddUserIdFragmentSubcomponent> get() {
        return provideAddUserId(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static AddUserIdProvider<AddUserIdFragmentSubcomponent> provideAddUserId(
            AddUserIdSubcomponent builder,
            AddUserIdProviderFactory<AddUserIdFragmentSubcomponent> cmd) {
        // The builder receives the instance before it is returned, so it is set up by the time
        // callers get it.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
