/*
 * Provides a ChangePasswordFragmentInjector for ChangePasswordFragment. get() takes a builder from
 * injectorBuilderProvider and calls provideChangePasswordInjector. That method registers the
 * builder through the binder, verifies it is not null and returns the same object cast to the
 * injector type.
 */
package app.di.profile.others.changepass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.changepass.view.ChangePasswordFragment;

public final class ChangePasswordModule implements Factory<ChangePasswordFragmentInjector<ChangePasswordFragment>> {
    /**
     * Despite its name, this holds the ChangePasswordFragmentBinder; the real builder comes from
     * injectorBuilderProvider.
     */
    private final ChangePasswordFragmentBinder builder;
    private final Provider<ChangePasswordFragmentInjectorBuilder<ChangePasswordFragment>> injectorBuilderProvider;

    public ChangePasswordModule(ChangePasswordFragmentBinder builder, Provider<ChangePasswordFragmentInjectorBuilder<ChangePasswordFragment>> injectorBuilderProvider) {
        this.builder = builder;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    @Override
    public ChangePasswordFragmentInjector<ChangePasswordFragment> get() {
        // Queries the provider on every call, so repeated calls share a builder only if the
        // provider does.
        return provideChangePasswordInjector(builder, injectorBuilderProvider.get());
    }

    public static ChangePasswordFragmentInjector<ChangePasswordFragment> provideChangePasswordInjector(
            ChangePasswordFragmentBinder builder, ChangePasswordFragmentInjectorBuilder<ChangePasswordFragment> injectorBuilder) {
        // Here builder is the binder and injectorBuilder is the object that is later returned.
        builder.bindInjector(injectorBuilder);
        // A null injectorBuilder has already been passed to bindInjector when this throws
        // NullPointerException.
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // Fails with ClassCastException if the builder does not implement
        // ChangePasswordFragmentInjector.
        return (ChangePasswordFragmentInjector<ChangePasswordFragment>) injectorBuilder;
    }
}
