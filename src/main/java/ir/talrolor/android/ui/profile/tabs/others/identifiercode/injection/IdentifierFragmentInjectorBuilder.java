package ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection;

/**
 * Builds the injector of the identifier-code screen for {@code T}; its module binds it as that injector.
 */
public interface IdentifierFragmentInjectorBuilder<T> {
}
