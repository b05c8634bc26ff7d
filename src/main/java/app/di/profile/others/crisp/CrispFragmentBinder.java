package app.di.profile.others.crisp;

/**
 * Binds the injector builder of the support chat screen as its injector.
 */
public class CrispFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> CrispFragmentInjector<T> bindInjector(CrispFragmentInjectorBuilder<T> builder) {
        return (CrispFragmentInjector<T>) builder;
    }
}
