package app.di.profile.credit.withdrawal;

import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjectorBuilder;

/**
 * Binds the injector builder of the withdrawal screen as its injector.
 */
public class WithdrawalFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> WithdrawalFragmentInjector<T> bindInjector(WithdrawalFragmentInjectorBuilder<T> builder) {
        return (WithdrawalFragmentInjector<T>) builder;
    }
}
