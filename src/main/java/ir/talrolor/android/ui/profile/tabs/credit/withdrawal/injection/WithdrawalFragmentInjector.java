package ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection;

/**
 * The injector of the withdrawal screen for the subcomponent {@code T}, set on its screen.
 */
public interface WithdrawalFragmentInjector<T> {
}
