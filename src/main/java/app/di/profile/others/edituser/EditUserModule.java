/*
 * Supplies an EditUserFragmentInjector for EditUserFragment. get() fetches a builder from
 * injectorBuilderProvider and passes it with the binder to provideEditUserInjector. That method
 * calls bindInjector, rejects a null builder and returns the builder itself under the injector
 * type.
 */
package app.di.profile.others.edituser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.edituser.view.EditUserFragment;

public final class EditUserModule implements Factory<EditUserFragmentInjector<EditUserFragment>> {
    /**
     * Typed EditUserFragmentBinder despite the field name; the object actually returned comes from
     * injectorBuilderProvider.
     */
    private final EditUserFragmentBinder builder;
    private final Provider<EditUserFragmentInjectorBuilder<EditUserFragment>> injectorBuilderProvider;

    public EditUserModule(EditUserFragmentBinder builder, Provider<EditUserFragmentInjectorBuilder<EditUserFragment>> injectorBuilderProvider) {
        this.builder = builder;
        this.injectorBuilderProvider = injectorBuilderProvider;
    }

    @Override
    public EditUserFragmentInjector<EditUserFragment> get() {
        // Every call re-queries the provider, so shared results depend on the provider.
        return provideEditUserInjector(builder, injectorBuilderProvider.get());
    }

    public static EditUserFragmentInjector<EditUserFragment> provideEditUserInjector(
            EditUserFragmentBinder builder, EditUserFragmentInjectorBuilder<EditUserFragment> injectorBuilder) {
        builder.bindInjector(injectorBuilder);
        // Runs after bindInjector has seen the argument; a null builder then fails here with
        // NullPointerException.
        Preconditions.checkNotNull(injectorBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // If the builder does not implement EditUserFragmentInjector, this cast throws
        // ClassCastException.
        return (EditUserFragmentInjector<EditUserFragment>) injectorBuilder;
    }
}
