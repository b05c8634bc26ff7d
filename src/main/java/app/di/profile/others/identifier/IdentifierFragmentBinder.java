package app.di.profile.others.identifier;

import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjectorBuilder;

/**
 * Binds the injector builder of the identifier-code screen as its injector.
 */
public class IdentifierFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> IdentifierFragmentInjector<T> bindInjector(IdentifierFragmentInjectorBuilder<T> builder) {
        return (IdentifierFragmentInjector<T>) builder;
    }
}
