package app.di.profile.credit.add;

/**
 * Builds the injector of the add-credit screen for {@code T}; its module binds it as that injector.
 */
public interface CreditFragmentInjectorBuilder<T> {
}
