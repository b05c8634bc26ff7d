package ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection;

/**
 * Builds the injector of the withdrawal screen for {@code T}; its module binds it as that injector.
 */
public interface WithdrawalFragmentInjectorBuilder<T> {
}
