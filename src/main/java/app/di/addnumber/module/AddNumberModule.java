/*
 * Builds an AddNumberProvider typed on AddNumberFragmentSubcomponent out of two upstream
 * providers. get() fetches a subcomponent and a provider factory and passes both to the static
 * provideAddNumber. That method runs the subcomponent's inject on the factory and then returns the
 * same factory object as the result.
 */
package app.di.addnumber.module;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.injector.AddNumberFragmentSubcomponent;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProvider;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddNumberModule implements Factory<AddNumberProvider<AddNumberFragmentSubcomponent>> {
    private final Provider<AddNumberSubcomponent> builderProvider;
    private final Provider<AddNumberProviderFactory<AddNumberFragmentSubcomponent>> cmdProvider;

    public AddNumberModule(Provider<AddNumberSubcomponent> builderProvider, Provider<AddNumberProviderFactory<AddNumberFragmentSubcomponent>> cmdProvider) {
        this.builderProvider = builderProvider;
        this.cmdProvider = cmdProvider;
    }

    @Override
    public AddNumberProvider<AddNumberFragmentSubcomponent> get() {
        // Both providers are asked again on every call, so whether callers share one result
        // depends only on what those providers return.
        return provideAddNumber(builderProvider.get(), cmdProvider.get());
    }


    // Hands the presenter to the module, then returns the same instance after a null check.
    public static AddNumberProvider<AddNumberFragmentSubcomponent> provideAddNumber(
            AddNumberSubcomponent builder,
            AddNumberProviderFactory<AddNumberFragmentSubcomponent> cmd) {
        builder.inject(cmd);
        // Throws NullPointerException with this message when cmd is null; otherwise the object
        // that was just injected is returned unchanged.
        Preconditions.checkNotNull(cmd, "Cannot return null from a non-@Nullable @Provides method");
        return cmd;
    }
}
