package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection;

/**
 * The injector of the add-credit fragment for the subcomponent {@code T}, set on its screen.
 */
public interface AddCreditFragmentInjector<T> {
}
