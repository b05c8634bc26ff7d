package app.di.profile.credit.add;

/**
 * The injector of the add-credit screen for the subcomponent {@code T}, set on its screen.
 */
public interface CreditFragmentInjector<T> {
}
