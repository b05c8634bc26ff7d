package app.di.profile.credit.add;

/**
 * Binds the injector builder of the add-credit screen as its injector.
 */
public class CreditFragmentBinder {
    @SuppressWarnings("unchecked")
    public <T> CreditFragmentInjector<T> bindInjector(CreditFragmentInjectorBuilder<T> builder) {
        return (CreditFragmentInjector<T>) builder;
    }
}
