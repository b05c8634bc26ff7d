package ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection;

/**
 * Builds the injector of the add-credit fragment for {@code T}; its module binds it as that injector.
 */
public interface AddCreditFragmentInjectorBuilder<T> {
}
