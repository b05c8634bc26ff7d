package app.di.others.module;

import app.di.others.injector.OthersFragment;
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProvider;
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProviderFactory;
import f.b.c_2;
import f.b.f_2;

/**
 * Only a static method here; it returns the same instance it was given.
 */
public final class OthersModule implements c_2<OthersProvider<OthersFragment>> {
    private final j.a.a<OthersComponent> builderProvider;
    private final j.a.a<OthersProviderFactory<OthersFragment>> cmdProvider;

    public OthersModule(j.a.a<OthersComponent> builderProvider, j.a.a<OthersProviderFactory<OthersFragment>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public OthersProvider<OthersFragment> get() {
        return provideOthers(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static OthersProvider<OthersFragment> provideOthers(
            OthersComponent builder,
            OthersProviderFactory<OthersFragment> cmd) {
        // The builder receives the instance before it is returned.
        builder.inject(cmd);
        f_2.c(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
