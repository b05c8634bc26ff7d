package app.di.profile.others.crisp;

/**
 * The injector of the support chat screen for the subcomponent {@code T}, set on its screen.
 */
public interface CrispFragmentInjector<T> {
}
