/*
 * Supplies the WithdrawalFragmentInjector for WithdrawalFragment. get() obtains a builder from the
 * provider and passes it to provideWithdrawalInjector. That method registers it with
 * WithdrawalFragmentBinder, null-checks it and returns the same object cast to the injector type.
 */
package app.di.profile.credit.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalFragment;

public final class WithdrawalModule implements Factory<WithdrawalFragmentInjector<WithdrawalFragment>> {
    /**
     * Sees every builder this factory hands out, since provideWithdrawalInjector calls it before
     * returning.
     */
    private final WithdrawalFragmentBinder binder;
    private final Provider<WithdrawalFragmentInjectorBuilder<WithdrawalFragment>> builderProvider;

    public WithdrawalModule(WithdrawalFragmentBinder binder, Provider<WithdrawalFragmentInjectorBuilder<WithdrawalFragment>> builderProvider) {
        this.binder = binder;
        this.builderProvider = builderProvider;
    }

    @Override
    public WithdrawalFragmentInjector<WithdrawalFragment> get() {
        // A fresh provider lookup happens on each call; sharing depends on the Provider supplied.
        return provideWithdrawalInjector(binder, builderProvider.get());
    }

    public static WithdrawalFragmentInjector<WithdrawalFragment> provideWithdrawalInjector(
            WithdrawalFragmentBinder binder,
            WithdrawalFragmentInjectorBuilder<WithdrawalFragment> builder) {
        binder.bindInjector(builder);
        // Checked only after bindInjector has already received the builder; a null one ends here
        // with a NullPointerException.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        // Throws ClassCastException if the builder does not also implement
        // WithdrawalFragmentInjector.
        return (WithdrawalFragmentInjector<WithdrawalFragment>) builder;
    }
}
