package app.di.profile.others.crisp;

/**
 * Builds the injector of the support chat screen for {@code T}; its module binds it as that injector.
 */
public interface CrispFragmentInjectorBuilder<T> {
}
