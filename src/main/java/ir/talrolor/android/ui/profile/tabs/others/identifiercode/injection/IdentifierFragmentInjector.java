package ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection;

/**
 * The injector of the identifier-code screen for the subcomponent {@code T}, set on its screen.
 */
public interface IdentifierFragmentInjector<T> {
}
