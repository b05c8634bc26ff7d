/*
 * Provides the AddCreditFragmentInjector for AddCreditFragment. get() fetches a builder from the
 * provider and hands it to the static provideAddCreditInjector. That method gives the builder to
 * AddCreditFragmentBinder, then checks it for null and returns it cast to the injector type.
 */
package app.di.profile.credit.add.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFragment;

public final class AddCreditFragmentModule implements Factory<AddCreditFragmentInjector<AddCreditFragment>> {
    /**
     * Only bindInjector is called on it; any value that call returns is discarded.
     */
    private final AddCreditFragmentBinder binder;
    private final Provider<AddCreditFragmentInjectorBuilder<AddCreditFragment>> builderProvider;

    public AddCreditFragmentModule(AddCreditFragmentBinder binder, Provider<AddCreditFragmentInjectorBuilder<AddCreditFragment>> builderProvider) {
        this.binder = binder;
        this.builderProvider = builderProvider;
    }

    @Override
    public AddCreditFragmentInjector<AddCreditFragment> get() {
        // Calls the provider on every get(), so the same builder comes back only if the provider
        // itself reuses one.
        return provideAddCreditInjector(binder, builderProvider.get());
    }

    public static AddCreditFragmentInjector<AddCreditFragment> provideAddCreditInjector(
            AddCreditFragmentBinder binder,
            AddCreditFragmentInjectorBuilder<AddCreditFragment> builder) {
        binder.bindInjector(builder);
        // A null builder reaches bindInjector first, and only then is it rejected here with a
        // NullPointerException carrying this message.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // The builder object doubles as the injector; if it lacks that interface the cast throws
        // ClassCastException.
        return (AddCreditFragmentInjector<AddCreditFragment>) builder;
    }
}
